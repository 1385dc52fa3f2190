package unnamed

/** Stands for the unidentified tap event PressEmitter variant 1 sends. */
interface TapEvent
