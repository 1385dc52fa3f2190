package unnamed

/** Stands for Compose runtime's LaunchedEffect(key, block) on the copied composer. */
object Effects {
    /**
     * Throws; Compose's LaunchedEffect launches block, relaunching when key changes.
     */
    @JvmStatic
    fun launched(block: Function2<Any?, Any?, Any?>, recorder: CompositionRecorder, key: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
