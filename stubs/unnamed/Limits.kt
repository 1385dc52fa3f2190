package unnamed

/** Stands for kotlinx's scheduler limits (internal): MAX_PARALLELISM = CoroutineScheduler's MAX_SUPPORTED_POOL_SIZE. */
object Limits {
    const val MAX_PARALLELISM: Int = (1 shl 21) - 2
}
