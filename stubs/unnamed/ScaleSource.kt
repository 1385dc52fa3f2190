package unnamed

/** Stands for Compose's MotionDurationScale (a coroutine-context element; scaleFactor). */
interface ScaleSource : kotlin.coroutines.CoroutineContext.Element {
    fun scaleFactor(): Float
}
