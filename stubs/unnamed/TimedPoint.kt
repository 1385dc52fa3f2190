package unnamed

/** Stands for Compose foundation's MouseWheelScrollDelta: a packed Offset delta, its time, and whether it applies at once; plus sums two. */
class TimedPoint(@JvmField val offset: Long, @JvmField val time: Long, @JvmField val immediate: Boolean) {
    operator fun plus(other: TimedPoint): TimedPoint {
        val x = Float.fromBits((offset shr 32).toInt()) + Float.fromBits((other.offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt()) + Float.fromBits(other.offset.toInt())
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        return TimedPoint(packed, maxOf(time, other.time), immediate || other.immediate)
    }
}
