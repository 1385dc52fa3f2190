package unnamed

/** The categories an instrument offers, in the order their indexes count. */
data class CategoryTree(val nodes: List<CategoryNode>)
