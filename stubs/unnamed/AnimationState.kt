package unnamed

import androidx.compose.runtime.MutableState

/** Stands for Compose animation-core's InfiniteTransition (startTimeNanos, its animations, isRunning). */
class AnimationState(@JvmField val entries: ItemList, @JvmField val running: MutableState<Any?>) {
    @JvmField var startTime: Long = Long.MIN_VALUE
}
