package unnamed

/**
 * Stands for foundation's scroll AnimationScope as a frame lambda sees it: the animated [position], the [owner]
 * whose mapper converts the [target], the [settled] (isRunning) state and the [action] that cancels it.
 */
class Animation(
    @JvmField val position: ObservableValue,
    @JvmField val owner: Owner,
    @JvmField val target: Any?,
    @JvmField val settled: ObservableValue,
    @JvmField val action: Function0<Any?>,
) {
    /** Stands for the animation's TwoWayConverter holder (mapper = convertToVector-like map). */
    class Owner(@JvmField val mapper: Mapper)

    interface Mapper {
        fun map(value: Any?): Any?
    }
}
