package unnamed

/** Stands for kotlin's internal collectionSizeOrDefault. */
object CollectionSizes {
    @JvmStatic
    fun e0(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
