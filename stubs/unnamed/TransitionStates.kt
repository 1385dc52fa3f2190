package unnamed

/** Stands for Compose animation's Transition.Segment as the copied code reads it (initial and target state). */
interface TransitionStates {
    fun initialState(): Any?

    fun targetState(): Any?
}
