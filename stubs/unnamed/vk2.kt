package unnamed

/** Stands for Compose's SubcomposeSlotReusePolicy.SlotIdsSet (f = its backing set). */
class vk2 {
    @JvmField
    var f: Any? = null

    fun remove(slotId: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
