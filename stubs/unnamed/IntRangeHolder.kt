package unnamed

/** Stands for a library int-pair holder (e, f = range start and end) that ConfigBuilder keeps; unidentified. */
class IntRangeHolder {
    @JvmField
    var e: Int = 0

    @JvmField
    var f: Int = 0
}
