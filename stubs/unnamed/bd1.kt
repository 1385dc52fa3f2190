package unnamed

/** Stands for Compose runtime's Anchor (b = location). */
class bd1(@JvmField val b: Int)
