/*
 * A reader suspends until it returns the rows of the preset at the given key, as an untyped list.
 */
package unnamed

/** Reads the detail rows of one preset of the connected instrument. */
fun interface DetailsReader {
    suspend fun read(key: InstrumentHandle): List<*>
}
