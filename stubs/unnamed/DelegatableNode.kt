package unnamed

/** Stands for Compose UI's DelegatableNode. */
interface DelegatableNode
