package unnamed

/** Stands for androidx.collection's MutableOrderedScatterSet as its element sequence reads it (window = the set's storage). */
class PagePlan(val window: PageWindow)
