package unnamed

/** A category by its [index] in the tree, and its sub-category if it has one. */
data class CategorySelection(val index: Int, val subcategory: Int?)
