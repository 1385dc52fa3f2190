package unnamed

/** Stands for kotlin's Result as a stored object (e = its value). */
class e52(@JvmField val e: Any?)
