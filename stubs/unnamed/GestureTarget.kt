package unnamed

/** Stands for an unidentified argument of the Compose gesture detector ScopedWorker kind 0 runs. */
interface GestureTarget
