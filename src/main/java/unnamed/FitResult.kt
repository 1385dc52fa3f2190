package unnamed

/**
 * The outcome of fitting a block size to an area's records: the chosen [blockSize], the units it leaves
 * [unaccounted], the [range] of sizes that fit as well, and a [message] saying what was found (or why nothing was).
 */
data class FitResult(
    val blockSize: Int?,
    val unaccounted: Int?,
    val range: Pair<Int, Int>?,
    val message: String,
)
