package unnamed

/** Stands for the long-press wait of touchSelectionSubsequentPress (a suspend lambda). */
class LongPressWatcher(@JvmField val pointerId: Long, @JvmField val offset: LongBox, completion: Any?)
