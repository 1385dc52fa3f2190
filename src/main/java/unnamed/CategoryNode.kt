package unnamed

import kotlinx.serialization.Serializable

/** A category and its sub-categories. */
@Serializable
data class CategoryNode(val name: String, val subcategories: List<CategoryNode> = emptyList())
