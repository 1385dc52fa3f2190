package unnamed

/** Stands for Compose UI's ProgressBarRangeInfo (a = current, b = range, c = Indeterminate). */
class ProgressBarRangeInfo(@JvmField val a: Float, @JvmField val b: Range) {
    /** Stands for the ClosedFloatingPointRange (a = its bound). */
    class Range(@JvmField val a: Float)

    companion object {
        @JvmField
        val c = ProgressBarRangeInfo(0f, Range(0f))
    }
}
