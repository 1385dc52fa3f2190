package unnamed

/** A listing filter by category [index]. */
data class CategoryFilter(val index: Int)
