package unnamed

/** Stands for emoji2's TypefaceEmojiSpan. */
class fw2(rasterizer: ew2)
