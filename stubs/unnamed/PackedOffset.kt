package unnamed

/** Stands for Compose UI's IntOffset (x in the high 32 bits, y in the low 32 bits). */
class PackedOffset(@JvmField val packed: Long)
