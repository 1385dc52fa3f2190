/*
 * Implements move, copy, swap, rename and delete on top of single-slot primitives that subclasses
 * provide: read, write, rename and clear. Each operation checks its arguments first, then runs its
 * device work as one block through execute, which a subclass may override to wrap that work and
 * see which keys' presets move. Any preset about to be written to another slot passes through
 * adjust first. The catch blocks rethrow cancellation before they handle other errors.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException

/**
 * Base for editors whose moves, copies, swaps, renames and clears are built from single-slot reads
 * and writes. Every operation runs through [execute].
 */
abstract class ComposedEditor : PresetEditor {
    /**
     * Fixed to every EditOp value and final, so a subclass can vary what it offers only through
     * supports.
     */
    final override val supportedOperations: Set<EditOp> = EditOp.entries.toSet()

    /** Whether this editor offers [kind]; all of them by default. */
    override fun supports(kind: EditOp): Boolean = true

    /** Whether [item] is an empty slot. */
    open fun isEmptyItem(item: Any): Boolean = (item as SlotItem).isEmpty

    /** Whether [item] holds a preset named exactly [name]. */
    open fun matchesName(item: Any, name: String): Boolean =
        (item as SlotItem).name == name

    /** What error messages call the device that holds the presets. */
    open val targetKind: String
        get() = "instrument"

    /** Reads whatever [key] currently holds, empty or not. */
    abstract suspend fun readSlot(key: InstrumentHandle): Any

    /** Reads the preset at [key], failing if the slot is empty. */
    suspend fun loadPreset(key: InstrumentHandle): Any {
        // The item that is checked is also the one returned, so the caller acts on exactly what
        // was checked.
        val item = readSlot(key)
        if (isEmptyItem(item)) {
            throw PresetStateException.emptySlot(labelOf(key), null)
        }
        return item
    }

    /** Makes sure [key] really is empty before something is written into it. */
    suspend fun verifyEmpty(key: InstrumentHandle) {
        // Reads the device afresh instead of trusting the list, and drops the read item once it
        // has been checked.
        if (!isEmptyItem(readSlot(key))) {
            throw PresetStateException(
                "${labelOf(key)} holds a preset, though the list shows it as empty. Refresh the list and try again.",
                null
            )
        }
    }

    /** Writes [item] into [key]. */
    abstract suspend fun writeSlot(key: InstrumentHandle, item: Any): Any?

    /** Renames the preset [item] at [key] to [name]. */
    abstract suspend fun renameSlot(key: InstrumentHandle, item: Any, name: String): Any?

    /** Empties [key]. */
    abstract suspend fun clearSlot(key: InstrumentHandle): Any?

    /**
     * Puts [previous] back into [key] after [cause] interrupted an edit. Returns whether that worked;
     * a failure is logged rather than thrown.
     */
    suspend fun rollBack(key: InstrumentHandle, previous: Any, cause: Exception): Boolean {
        try {
            // A successful write logs only a warning and does not rethrow cause; the caller
            // decides whether to throw.
            writeSlot(key, previous)
            Log.w("ComposedEditor", "Rolled " + labelOf(key) + " back after: " + cause.message)
            return true
        } catch (e: CancellationException) {
            // Rethrown first, so a cancelled rollback is neither logged as a failure nor turned
            // into false.
            throw e
        } catch (e: Exception) {
            Log.e(
                "ComposedEditor",
                "Could not roll " + labelOf(key) +
                    " back after a failed swap; its previous contents are no longer on the instrument.",
                e
            )
            // false means key's old contents are lost. swap ignores this result and rethrows its
            // own error anyway.
            return false
        }
    }

    /** Adapts [item], read from [key], before it is written elsewhere; returns it unchanged by default. */
    open suspend fun adjust(key: InstrumentHandle, item: Any): Any = item

    /**
     * The base rule runs first. A name whose trimmed form equals emptyName(), such as " X " when
     * it is "X", is then rejected.
     */
    final override fun nameError(name: String): String? =
        super.nameError(name)
            ?: emptyName()?.let { avoided ->
                if (name.trim() == avoided) {
                    "'$avoided' is how the $targetKind marks an empty slot, so a preset of that name would be taken for one."
                } else null
            }

    /** How [key] appears in messages. */
    abstract fun labelOf(key: InstrumentHandle): String

    /** How [item] appears in messages. */
    open fun displayName(item: Any): String = (item as SlotItem).name ?: "(unnamed)"

    /**
     * Final like the other operations, so behaviour changes only through the slot primitives,
     * adjust and execute.
     */
    final override suspend fun swap(source: InstrumentHandle, target: InstrumentHandle) {
        // Swapping a slot with itself does nothing, while copy throws in that case.
        if (source != target) {
            // Both slots are read before anything is written, so each original is still held in
            // memory if a write fails. The map records that the two presets trade places.
            execute(mapOf(source to target, target to source)) {
                // Each item is adjusted against the slot it was read from; first, for example,
                // uses source's key although it ends up in target.
                val first = adjust(source, readSlot(source))
                // readSlot rather than loadPreset, because either slot may be empty, and an empty
                // item is swapped like any other.
                val second = adjust(target, readSlot(target))
                // After this write, source holds second, and first exists only in memory until the
                // next write succeeds.
                writeSlot(source, second)
                try {
                    writeSlot(target, first)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Only source needs restoring here, since target's write did not go through.
                    // The original error is rethrown whether or not the rollback worked.
                    rollBack(source, first, e)
                    throw e
                }
            }
        }
    }

    /** Runs [block]; [moves] maps each key whose preset the block relocates to its new key. */
    open suspend fun execute(moves: Map<InstrumentHandle, InstrumentHandle>, block: suspend () -> Any?): Any? = block()

    final override suspend fun move(source: InstrumentHandle, target: InstrumentHandle) {
        if (source != target) {
            execute(mapOf(source to target)) {
                // loadPreset throws on an empty source before the target is checked or written.
                val item = adjust(source, loadPreset(source))
                // Checked on the device itself, so a preset the list missed is never overwritten
                // by a move.
                verifyEmpty(target)
                // If clearSlot then fails, its error propagates after this write, and the preset
                // sits in both slots.
                writeSlot(target, item)
                // The source is cleared only after the write succeeds, so a failed write leaves
                // the preset where it was.
                clearSlot(source)
            }
        }
    }

    /**
     * Returns the display name of the written item, which is adjust's result rather than the raw
     * read.
     */
    final override suspend fun copy(source: InstrumentHandle, target: InstrumentHandle): String {
        if (source == target) {
            throw IllegalArgumentException("A preset cannot be copied onto itself.")
        }
        // No preset changes key, so the map is empty. The target is overwritten without an
        // emptiness check, and an empty source throws before anything is written.
        val item = execute(emptyMap()) {
            // also writes the adjusted item and passes it on unchanged as execute's result. An
            // overriding execute must return the block's value, or the item!! below throws.
            adjust(source, loadPreset(source)).also { writeSlot(target, it) }
        }
        // The copy keeps the source's name, which is what the callers check the target for.
        return displayName(item!!)
    }

    /** The name the device shows in an empty slot, or null if it has none. */
    open fun emptyName(): String? = null

    /**
     * Validation uses nameError, so both the base rule and the empty-slot-name rule apply.
     */
    final override suspend fun rename(key: InstrumentHandle, name: String) {
        // The name is checked before anything is read, so a bad name never touches the device.
        val problem = nameError(name)
        if (problem != null) {
            throw IllegalArgumentException(problem)
        }
        execute(emptyMap()) {
            // loadPreset makes renaming an empty slot throw before renameSlot is reached.
            renameSlot(key, loadPreset(key), name)
        }
    }

    /**
     * Nothing is read first: clearing a slot that is already empty is left to clearSlot, and no
     * emptiness error is raised here.
     */
    final override suspend fun delete(key: InstrumentHandle) {
        execute(emptyMap()) {
            clearSlot(key)
        }
    }
}
