package unnamed

/** Stands for Compose UI's CollectionInfo (a = rows, b = columns). */
class CollectionInfo(@JvmField val a: Int, @JvmField val b: Int)
