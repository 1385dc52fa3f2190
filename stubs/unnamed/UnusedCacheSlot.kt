package unnamed

/** Stands for An unreferenced cache slot of the copied code (identity unknown). */
class UnusedCacheSlot
