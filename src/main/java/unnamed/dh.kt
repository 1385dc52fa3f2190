package unnamed

/** One timed preset dump read: the dump's bytes (a) and its timing (b). */
class dh(@JvmField val a: ByteArray, @JvmField val b: eg)
