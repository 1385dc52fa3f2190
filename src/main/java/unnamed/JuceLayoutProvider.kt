package unnamed

/**
 * The Motif XS category catalogue: the category names, with their sub-categories, that the shipped
 * factory voice table lists. [layout] gives them as the tree a voice's category bytes index.
 */
class JuceLayoutProvider(table: FactoryVoiceTable) {
    val layout: Lazy<CategoryTree> = lazy { CategoryTree(table.categories) }
}
