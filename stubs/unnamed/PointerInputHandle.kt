package unnamed

/** Stands for Compose UI's PointerInputScope. */
interface PointerInputHandle
