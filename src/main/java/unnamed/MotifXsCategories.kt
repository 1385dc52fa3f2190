/*
 * Builds the category tree from the factory table on first access of tree.value and reuses it on
 * every later access.
 */
package unnamed

/**
 * The Motif XS category catalogue: the category names, with their sub-categories, that the shipped
 * factory voice table lists. [tree] gives them as the tree a voice's category bytes index.
 */
class MotifXsCategories(table: FactoryVoiceTable) {
    val tree: Lazy<CategoryTree> = lazy { CategoryTree(table.categories) }
}
