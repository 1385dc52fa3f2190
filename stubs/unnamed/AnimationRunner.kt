package unnamed

/** Stands for an unidentified Compose animation entry point. */
object AnimationRunner {
    suspend fun animate(target: Any?, progress: Float, curve: Any?, bounds: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
