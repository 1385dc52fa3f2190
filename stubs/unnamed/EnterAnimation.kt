package unnamed

/** Stands for Compose animation's EnterTransition. */
abstract class EnterAnimation
