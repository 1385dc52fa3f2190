package unnamed

/** Stands for emoji2's TypefaceEmojiSpan. */
class TypefaceEmojiSpan(rasterizer: TypefaceEmojiRasterizer)
