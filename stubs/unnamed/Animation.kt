package unnamed

import androidx.compose.runtime.MutableState

/**
 * Stands for foundation's scroll AnimationScope as a frame lambda sees it: the animated [position], the [owner]
 * whose mapper converts the [target], the [settled] (isRunning) state and the [action] that cancels it.
 */
class Animation(
    @JvmField val position: MutableState<Any?>,
    @JvmField val owner: Owner,
    @JvmField val target: Any?,
    @JvmField val settled: MutableState<Any?>,
    @JvmField val action: Function0<Any?>,
) {
    /** Stands for the animation's TwoWayConverter holder (mapper = convertToVector-like map). */
    class Owner(@JvmField val mapper: Mapper)

    interface Mapper {
        fun map(value: Any?): Any?
    }
}
