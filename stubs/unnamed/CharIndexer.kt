package unnamed

/** Stands for Compose ui-text's internal WordIterator (word boundaries before and after an offset, -1 for none). */
interface CharIndexer {
    fun preceding(offset: Int): Int

    fun following(offset: Int): Int
}
