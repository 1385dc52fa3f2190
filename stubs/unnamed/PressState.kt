package unnamed

/** Stands for Compose foundation's PressGestureScopeImpl (internal there): the press state of a tap gesture. */
open class PressState
