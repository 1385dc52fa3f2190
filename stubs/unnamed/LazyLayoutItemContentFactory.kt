package unnamed

/** Stands for Compose's LazyLayoutItemContentFactory (b = content type of a slot). */
class LazyLayoutItemContentFactory {
    fun b(slotId: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
