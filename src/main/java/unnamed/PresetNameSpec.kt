/*
 * Adapts ComposedEditor to two instrument owners. Kind 0 casts owner to AxeFx3Instrument and
 * addresses slots by slotIndex; any other kind casts it to Subsequent37Instrument and uses
 * toBankIndex. For kind 0 a copy takes three steps: readSlot fetches only the name, adjust loads
 * the data through readName, and writeSlot writes it through verifyWrite, which reads the name
 * back. The other kind reads and writes whole PresetBytes, so adjust passes them through
 * unchanged. execute wraps a batch of these calls in withPresetRestored with the slot mapping, or
 * in runExclusive.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PresetNameSpec(
    val owner: Any,
    val kind: Byte
) : ComposedEditor() {

    /**
     * Writes the program to the slot's bank index, with the slot's current label from labelOf.
     */
    suspend fun writePreset(key: InstrumentHandle, program: PresetBytes) {
        val sub37 = owner as Subsequent37Instrument
        sub37.transport.writePreset(sub37.toBankIndex(key), program, labelOf(key))
    }

    override fun supports(p: EditOp): Boolean = when (kind) {
        // Kind 0 reports every operation except RENAME as supported; the other kind defers to
        // ComposedEditor.
        0.toByte() -> p != EditOp.RENAME
        else -> super.supports(p)
    }

    override fun labelOf(key: InstrumentHandle): String = when (kind) {
        0.toByte() -> {
            val axeFx = owner as AxeFx3Instrument
            axeFx.presetLabel(axeFx.slotIndex(key))
        }
        else -> {
            val sub37 = owner as Subsequent37Instrument
            sub37.presetName(sub37.toBankIndex(key))
        }
    }

    override suspend fun clearSlot(key: InstrumentHandle) {
        // Kind 0 clears the slot on the device; the other kind overwrites it with the owner's
        // initPreset.
        when (kind) {
            0.toByte() -> {
                val axeFx = owner as AxeFx3Instrument
                axeFx.clearPreset(axeFx.slotIndex(key))
            }
            else -> writePreset(key, (owner as Subsequent37Instrument).initPreset)
        }
    }

    override val targetKind: String
        get() = when (kind) {
            0.toByte() -> "Axe-Fx III"
            else -> "Subsequent 37"
        }

    override fun emptyName(): String {
        return when (kind) {
            0.toByte() -> "<EMPTY>"
            else -> "Init Preset"
        }
    }

    /**
     * Emptiness is judged by name alone, against the same marker text that emptyName returns for
     * this kind.
     */
    override fun isEmptyItem(o: Any): Boolean {
        return when (kind) {
            0.toByte() -> {
                val preset = o as PresetData
                preset.name == "<EMPTY>"
            }
            else -> {
                val program = o as PresetBytes
                program.name() == "Init Preset"
            }
        }
    }

    override fun maxNameLength(): Int? {
        return when (kind) {
            0.toByte() -> 31
            else -> PresetBytes.NAME_LENGTH
        }
    }

    override fun matchesName(o: Any, s: String): Boolean {
        return when (kind) {
            0.toByte() -> {
                val preset = o as PresetData
                preset.name == s
            }
            else -> {
                val program = o as PresetBytes
                program.name() == s
            }
        }
    }

    override suspend fun adjust(key: InstrumentHandle, o: Any): Any {
        return when (kind) {
            0.toByte() -> {
                val preset = o as PresetData
                readName(key, preset)
            }
            else -> o
        }
    }

    override suspend fun execute(map: Map<InstrumentHandle, InstrumentHandle>, block: suspend () -> Any?): Any? {
        return when (kind) {
            0.toByte() -> {
                val axeFx = owner as AxeFx3Instrument
                // Translates the handle map into slot indices in the map's iteration order; if two
                // entries share a source index, the later one overwrites the earlier.
                val destination = LinkedHashMap<Int, Int>()
                for ((key, value) in map) {
                    destination[axeFx.slotIndex(key)] = axeFx.slotIndex(value)
                }
                axeFx.withPresetRestored(VectorMap(destination, 12), block)
            }
            else -> (owner as Subsequent37Instrument).runExclusive(block)
        }
    }

    override suspend fun readSlot(key: InstrumentHandle): Any {
        return when (kind) {
            0.toByte() -> {
                val axeFx = owner as AxeFx3Instrument
                val snapshot = axeFx.presetStore.readName(axeFx.slotIndex(key))
                // Only the name is read here and data is null; adjust loads the data before
                // writeSlot writes it elsewhere.
                PresetData(snapshot as String, null)
            }
            else -> {
                val sub37 = owner as Subsequent37Instrument
                sub37.transport.readPreset(sub37.toBankIndex(key))
            }
        }
    }

    override fun displayName(o: Any): String {
        return when (kind) {
            0.toByte() -> {
                val preset = o as PresetData
                val name = preset.name
                // The empty marker and a blank name both display as "(unnamed)"; any other name is
                // shown as it is.
                val resolved = if (name == "<EMPTY>") null else { if (name.isBlank()) { "(unnamed)" } else { name } }
                resolved ?: "(unnamed)"
            }
            else -> {
                val program = o as PresetBytes
                val name = program.name()
                // Only an empty name is replaced, so a name made of spaces is shown unchanged.
                name.ifEmpty { "(unnamed)" }
            }
        }
    }

    override suspend fun renameSlot(key: InstrumentHandle, o: Any, s: String): Any {
        return when (kind) {
            0.toByte() -> {
                val axeFx = owner as AxeFx3Instrument
                val index = axeFx.slotIndex(key)
                // The name write runs on Dispatchers.IO, and the passed preset object is not used
                // in this branch.
                withContext(Dispatchers.IO) {
                    axeFx.writeSlot(index, s)
                }
                Unit
            }
            else -> {
                val program = o as PresetBytes
                // The length check runs first, then each character is checked against
                // PresetBytes.range; an empty name passes both checks and is written as all
                // spaces.
                if (s.length > PresetBytes.NAME_LENGTH) {
                    throw IllegalArgumentException("A Subsequent 37 preset name can be at most 24 characters; '" + s + "' is " + s.length + ".")
                }
                for (c in s) {
                    val range = PresetBytes.range
                    if (range.first > c || c > range.last) {
                        throw IllegalArgumentException("A Subsequent 37 preset name must be plain ASCII letters, digits, spaces and punctuation.")
                    }
                }
                // The name fills the first 24 bytes; the rest of the preset is kept as it was.
                val padded = s.padEnd(PresetBytes.NAME_LENGTH).toByteArray(Charsets.UTF_8)
                val bytes = program.bytes
                // Puts the padded name before the bytes from NAME_LENGTH onward and recomputes the
                // checksum over the result; for example, "Bass" gets 20 trailing spaces when
                // NAME_LENGTH is 24.
                val withChecksum = ProgramCodec.withChecksum(padded + bytes.copyOfRange(PresetBytes.NAME_LENGTH, bytes.size))
                writePreset(key, PresetBytes(withChecksum))
                Unit
            }
        }
    }

    override suspend fun writeSlot(key: InstrumentHandle, o: Any): Any {
        return when (kind) {
            0.toByte() -> verifyWrite(key, o as PresetData)
            else -> writePreset(key, o as PresetBytes)
        }
    }

    suspend fun readName(key: InstrumentHandle, preset: PresetData): PresetData {
        val axeFx = owner as AxeFx3Instrument
        val name = preset.name
        // Keeps the name from the earlier readSlot and adds the data read from the same slot.
        val data = axeFx.presetStore.readPreset(axeFx.slotIndex(key), null)
        return PresetData(name, data)
    }

    suspend fun verifyWrite(key: InstrumentHandle, preset: PresetData): Any {
        val axeFx = owner as AxeFx3Instrument
        val index = axeFx.slotIndex(key)
        val data = preset.data
        // A PresetData that never went through adjust still has null data, so it is rejected
        // before anything is written.
        if (data == null) {
            throw IllegalStateException("written before it was loaded")
        }
        axeFx.writeData(index, data)
        val name = axeFx.presetStore.readName(index) as String
        // The write counts as done only if the slot reads back the expected name; otherwise
        // PresetWriteException reports the label, the name read back and the expected name.
        if (name == preset.name) {
            return Unit
        }
        val label = axeFx.presetLabel(index)
        val expected = preset.name
        throw PresetWriteException("Wrote $label, but it reports the name '$name' rather than '$expected'.", null)
    }
}
