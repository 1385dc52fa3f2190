/*
 * Maps an old slot index to its new one. For example, with moves {2 to 5}, index 2 gives 5 and
 * index 7 gives 7, so the result is never null.
 */
package unnamed

/**
 * Where the preset loaded before an edit ends up: [moves] maps old slot indexes to new ones, and a
 * preset the edit did not move stays where it was. Given to AxeFx3Instrument.withPresetRestored.
 * [kind] is the merged-lambda kind the caller passes (12).
 */
class VectorMap(private val moves: Map<Int, Int>, private val kind: Int) : (Int) -> Int? {
    override fun invoke(index: Int): Int? = moves[index] ?: index
}
