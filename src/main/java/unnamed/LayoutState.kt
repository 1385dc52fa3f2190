package unnamed

/** The categories a preset is in. */
data class LayoutState(val selections: List<CategorySelection?>)
