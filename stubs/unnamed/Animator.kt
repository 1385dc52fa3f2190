package unnamed

/** Stands for a Compose-internal frame callback owner (UpdatableAnimationState's afterFrame); unidentified. */
interface Animator {
    fun afterFrame()
}
