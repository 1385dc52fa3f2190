package unnamed

/** Stands for Compose UI's Color (a packed long). */
class ColorValue(@JvmField val packed: Long)
