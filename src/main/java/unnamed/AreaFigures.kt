package unnamed

/**
 * The storage figures of one Nord storage area: [totalUnits], [usedUnits] and [freeUnits] in the area's unit,
 * [unitCode] saying what a unit is (0 = bytes, otherwise blocks) and the number of entries it holds.
 */
data class AreaFigures(
    val totalUnits: Int,
    val usedUnits: Int,
    val freeUnits: Int,
    val unitCode: Int,
    val entryCount: Int,
)
