package unnamed

/** Stands for Compose UI's SuspendingPointerInputModifierNodeImpl. */
abstract class PointerInputNodeImpl : PointerInputHandle
