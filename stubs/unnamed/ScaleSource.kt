package unnamed

/** Stands for Compose's MotionDurationScale (a coroutine-context element). */
interface ScaleSource
