package unnamed

/** The categories an instrument offers, in the order their indexes count. */
data class CategoryTree(val nodes: List<CategoryNode>) {
    /** The category at [index], or null if there is none. */
    fun getCategory(index: Int): CategoryNode? = nodes.getOrNull(index)
}
