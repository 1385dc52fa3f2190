package unnamed

/** Stands for emoji2's EmojiProcessCallback (getResult c, handleEmoji p). */
interface ea0 {
    fun c(): Any?

    fun p(sequence: CharSequence, start: Int, end: Int, ew: ew2): Boolean
}
