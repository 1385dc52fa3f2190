package unnamed

/** Stands for Compose runtime's CompositionContext. */
open class CompositionContext
