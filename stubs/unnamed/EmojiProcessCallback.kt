package unnamed

/** Stands for emoji2's EmojiProcessCallback (getResult c, handleEmoji p). */
interface EmojiProcessCallback {
    fun c(): Any?

    fun p(sequence: CharSequence, start: Int, end: Int, ew: TypefaceEmojiRasterizer): Boolean
}
