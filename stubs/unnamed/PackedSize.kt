package unnamed

/** Stands for Compose UI's Size (width in the high 32 bits, height in the low 32 bits). */
class PackedSize(@JvmField val packed: Long)
