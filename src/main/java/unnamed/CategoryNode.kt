package unnamed

/** A category and its sub-categories. */
data class CategoryNode(val name: String, val children: List<CategoryNode>)
