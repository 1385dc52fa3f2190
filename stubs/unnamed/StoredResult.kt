package unnamed

/** Stands for kotlin's Result as a stored object (e = its value). */
class StoredResult(@JvmField val e: Any?)
