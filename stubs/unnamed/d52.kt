package unnamed

/** Stands for kotlin's Result.Failure. */
class d52(@JvmField val a: Throwable)
