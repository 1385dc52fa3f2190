package unnamed

/** Stands for kotlin's Result.Failure. */
class ResultFailure(@JvmField val a: Throwable)
