/*
 * Both functions unpack start and end and pick the smaller or the larger, so a reversed selection
 * still gives min ≤ max. For example, start 5 and end 2 give rangeMin 2 and rangeMax 5.
 */
package unnamed

/** Bridges Compose ui-text's TextRange min/max on its packed form (start in the high 32 bits, end in the low). */
object TextRanges {
    @JvmStatic
    fun rangeMin(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())

    @JvmStatic
    fun rangeMax(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())
}
