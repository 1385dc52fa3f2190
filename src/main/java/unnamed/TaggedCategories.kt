/*
 * tree is built once from names when the object initializes; names is declared first, so it is
 * ready when tree maps it.
 */
package unnamed

/** The category names of the tag 12 instrument ([names]) and their tree ([tree]). */
object TaggedCategories {
    @JvmField
    val names: List<String> = emptyList()

    @JvmField
    val tree: CategoryTree = CategoryTree(names.map { CategoryNode(it) })
}
