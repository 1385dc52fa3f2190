package unnamed

/** Stands for kotlin's Result.Failure (internal there): a completion state holding the exception. */
class CompletedFailure(@JvmField val exception: Throwable)
