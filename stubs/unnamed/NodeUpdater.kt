package unnamed

/** Stands for Compose runtime's Updater (update = set a node property through a setter). */
object NodeUpdater {
    @JvmStatic
    fun update(setter: Any?, recorder: CompositionRecorder, value: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
