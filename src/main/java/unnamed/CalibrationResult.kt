package unnamed

/**
 * The calibration of one group of Nord storage areas with equal figures: the areas' [names] and [indices], their
 * [figures] and [entryCounts], the records measured ([recordCount], [totalBytes]), the fitted [blockSize] with its
 * [unaccounted] units and fitting [range], a [message], and the [slotSlack] left when records take whole slots.
 */
data class CalibrationResult(
    val names: List<String>,
    val indices: List<Int>,
    val figures: AreaFigures,
    val entryCounts: List<Int>,
    val recordCount: Int,
    val totalBytes: Long?,
    val blockSize: Int?,
    val unaccounted: Int?,
    val range: Pair<Int, Int>?,
    val message: String,
    val slotSlack: Int?,
) {
    /**
     * A group that was not fitted: the record count, the [blockSize] where it is known without fitting (1 for areas
     * counted in bytes) and why.
     */
    constructor(
        names: List<String>,
        indices: List<Int>,
        figures: AreaFigures,
        entryCounts: List<Int>,
        recordCount: Int,
        blockSize: Int?,
        message: String,
    ) : this(names, indices, figures, entryCounts, recordCount, null, blockSize, null, null, message, null)
}
