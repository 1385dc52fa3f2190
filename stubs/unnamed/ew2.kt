package unnamed

/** Stands for emoji2's TypefaceEmojiRasterizer (c = its flags). */
class ew2 {
    @JvmField
    var c: Int = 0
}
