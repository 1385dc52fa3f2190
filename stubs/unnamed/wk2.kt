package unnamed

/** Stands for Compose's SubcomposeSlotReusePolicy (getSlotsToRetain j, areCompatible r). */
interface wk2 {
    fun j(vk: vk2)

    fun r(o: Any?, o1: Any?): Boolean
}
