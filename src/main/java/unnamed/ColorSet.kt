package unnamed

/** The colours the report screen reads from [ColorLocals.scheme]: [highlight] is the theme's primary colour (packed). */
class ColorSet(@JvmField val highlight: Long)
