package unnamed

/** Stands for A composable content holder of the copied wrappers (identity unknown). */
interface WrappedContent
