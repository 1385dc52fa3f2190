package unnamed

/** Stands for Compose animation's ExitTransition. */
abstract class ExitAnimation
