/*
 * Reads preset index through readPreset inside the reader's withMutex block, and returns what that
 * read gives.
 */
package unnamed

/** A timed read of preset [index] by [reader]; [kind] 1 is the only one. */
class PresetStep(private val reader: Subsequent37Reader, private val index: Int, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = reader.withMutex { reader.readPreset(index) }
}
