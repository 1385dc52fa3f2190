package unnamed

/** Stands for Compose runtime-saveable's rememberSaveable on the copied composer. */
object SaveableSupport {
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, saver: Any?, init: () -> Any?, recorder: CompositionRecorder, changed: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
