package unnamed

/** Stands for Compose runtime's Composition as a RecomposeScopeImpl's owner sees it. */
interface CompositionBase
