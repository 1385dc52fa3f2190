package unnamed

/** Stands for a Compose-internal collector LambdaDispatcher case 1 attaches; unidentified. */
abstract class CollectorHolder {
    companion object {
        @JvmStatic
        fun attach(holder: CollectorHolder, container: SlotContainer): Unit = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
