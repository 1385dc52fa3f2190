package unnamed

/** Stands for Compose runtime's Anchor (b = location). */
class Anchor(@JvmField val b: Int)
