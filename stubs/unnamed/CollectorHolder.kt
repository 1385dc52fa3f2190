package unnamed

/** Stands for a Compose-internal collector LambdaDispatcher case 1 attaches; unidentified. */
abstract class CollectorHolder {
    /** The init tasks DataStore runs once on first read (SnapshotCollector); null once run. */
    @JvmField
    var pending: Any? = null

    /** The suspend function SharedFlowCollector is the frame of (guess: a postFling-style call on two packed values). */
    abstract suspend fun collect(first: Long, second: Long): Any?

    companion object {
        @JvmStatic
        fun attach(holder: CollectorHolder, container: SlotContainer): Unit = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
