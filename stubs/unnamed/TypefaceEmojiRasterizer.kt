package unnamed

/** Stands for emoji2's TypefaceEmojiRasterizer (c = its flags). */
class TypefaceEmojiRasterizer {
    @JvmField
    var c: Int = 0
}
