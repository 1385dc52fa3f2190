package unnamed

/** Stands for Compose UI's ProgressBarRangeInfo (a = current, b = range, c = Indeterminate). */
class i02(@JvmField val a: Float, @JvmField val b: Range) {
    /** Stands for the ClosedFloatingPointRange (a = its bound). */
    class Range(@JvmField val a: Float)

    companion object {
        @JvmField
        val c = i02(0f, Range(0f))
    }
}
