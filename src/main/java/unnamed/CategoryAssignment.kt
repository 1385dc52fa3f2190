package unnamed

/**
 * The categories a preset is in. Where favorites are marked per category slot, [favorites] holds
 * the slots (indexes into [selections]) whose assignment is a favorite.
 */
data class CategoryAssignment(val selections: List<CategorySelection?>, val favorites: Set<Int> = emptySet())
