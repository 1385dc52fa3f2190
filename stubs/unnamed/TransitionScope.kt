package unnamed

/** Stands for Compose animation's AnimatedContentTransitionScope. */
interface TransitionScope : TransitionStates
