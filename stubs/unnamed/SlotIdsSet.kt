/*
 * remove always throws here.
 */
package unnamed

/** Stands for Compose's SubcomposeSlotReusePolicy.SlotIdsSet (f = its backing set). */
class SlotIdsSet {
    @JvmField
    var f: Any? = null

    fun remove(slotId: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
