/*
 * Declares the edit operations a driver offers, with default checks for support, name validity and
 * placement that a driver may override.
 */
package unnamed

/** Renames, moves, swaps, copies and deletes the presets of a connected instrument. */
interface PresetEditor {
    val supportedOperations: Set<EditOp>

    /**
     * True only for operations listed in supportedOperations.
     */
    fun supports(op: EditOp): Boolean = op in supportedOperations

    /** The longest name the instrument keeps, or null if it sets no limit. */
    fun maxNameLength(): Int? = null

    /** Why [name] cannot be a preset name, or null if it can. */
    fun nameError(name: String): String? {
        val max = maxNameLength()
        // Blankness is checked first: with a limit of 16, "   " gets the empty-name message and a
        // 20-character name gets the length message.
        return when {
            name.isBlank() -> "A preset name cannot be empty."
            max != null && name.length > max -> "A preset name can be at most $max characters; '$name' is ${name.length}."
            else -> null
        }
    }

    /** True when the preset at [from] can be placed at [to]. */
    fun isCompatible(from: InstrumentHandle, to: InstrumentHandle): Boolean = true

    suspend fun rename(slot: InstrumentHandle, newName: String)

    suspend fun delete(slot: InstrumentHandle)

    /** Copies [from] into [to] and returns the name the copy was stored under. */
    suspend fun copy(from: InstrumentHandle, to: InstrumentHandle): String

    suspend fun move(from: InstrumentHandle, to: InstrumentHandle)

    suspend fun swap(slotA: InstrumentHandle, slotB: InstrumentHandle)
}
