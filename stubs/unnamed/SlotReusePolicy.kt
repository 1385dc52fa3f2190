package unnamed

/** Stands for Compose's SubcomposeSlotReusePolicy (getSlotsToRetain j, areCompatible r). */
interface SlotReusePolicy {
    fun j(vk: SlotIdsSet)

    fun r(o: Any?, o1: Any?): Boolean
}
