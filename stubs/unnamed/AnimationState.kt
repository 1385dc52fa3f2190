package unnamed

/** Stands for Compose animation-core's InfiniteTransition (startTimeNanos, its animations, isRunning). */
class AnimationState(@JvmField val entries: ItemList, @JvmField val running: ObservableValue) {
    @JvmField var startTime: Long = Long.MIN_VALUE
}
