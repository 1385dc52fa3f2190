package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 0 treats owner as AxeFx3Instrument; every other kind treats it as Subsequent37Instrument.
 */
class PresetNameSpec(
    val owner: Any,
    val kind: Byte
) : ComposedEditor() {

    /**
     * This always casts owner to Subsequent37Instrument, so it is only valid when kind is not 0.
     */
    suspend fun writePreset(yf: InstrumentHandle, wl: PresetBytes) {
        val g = owner as Subsequent37Instrument
        g.transport.writePreset(g.toBankIndex(yf), wl, labelOf(yf))
    }

    override fun supports(p: EditOp): Boolean = when (kind) {
        // Kind 0 never allows renaming; other kinds use the base rule.
        0.toByte() -> p != EditOp.RENAME
        else -> super.supports(p)
    }

    override fun labelOf(yf: InstrumentHandle): String = when (kind) {
        0.toByte() -> {
            val zg1 = owner as AxeFx3Instrument
            zg1.presetLabel(zg1.slotIndex(yf))
        }
        else -> {
            val vl = owner as Subsequent37Instrument
            vl.presetName(vl.toBankIndex(yf))
        }
    }

    override suspend fun clearSlot(yf: InstrumentHandle) {
        when (kind) {
            0.toByte() -> {
                val zg1 = owner as AxeFx3Instrument
                zg1.clearPreset(zg1.slotIndex(yf))
            }
            else -> writePreset(yf, (owner as Subsequent37Instrument).presetData)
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

    override fun isEmptyItem(o: Any): Boolean {
        return when (kind) {
            0.toByte() -> {
                val fg1 = o as PresetData
                fg1.name == "<EMPTY>"
            }
            else -> {
                val wl = o as PresetBytes
                wl.name() == "Init Preset"
            }
        }
    }

    override fun maxNameLength(): Int? {
        return when (kind) {
            0.toByte() -> 31
            else -> 24
        }
    }

    override fun matchesName(o: Any, s: String): Boolean {
        return when (kind) {
            0.toByte() -> {
                val fg1 = o as PresetData
                fg1.name == s
            }
            else -> {
                val wl = o as PresetBytes
                wl.name() == s
            }
        }
    }

    override suspend fun adjust(yf: InstrumentHandle, o: Any): Any {
        return when (kind) {
            0.toByte() -> {
                val fg1 = o as PresetData
                readName(yf, fg1)
            }
            else -> o
        }
    }

    override suspend fun execute(map: Map<InstrumentHandle, InstrumentHandle>, ri: suspend () -> Any?): Any? {
        return when (kind) {
            0.toByte() -> {
                val zg1 = owner as AxeFx3Instrument
                val destination = LinkedHashMap<Int, Int>()
                for ((key, value) in map) {
                    destination[zg1.slotIndex(key)] = zg1.slotIndex(value)
                }
                // Slot indices are stored in the map's iteration order; two keys with the same
                // index keep only the last value.
                zg1.withPresetRestored(VectorMap(destination, 12), ri)
            }
            else -> (owner as Subsequent37Instrument).runExclusive(ri)
        }
    }

    override suspend fun readSlot(yf: InstrumentHandle): Any {
        return when (kind) {
            0.toByte() -> {
                val zg1 = owner as AxeFx3Instrument
                val snapshot = zg1.presetStore.readName(zg1.slotIndex(yf))
                // Only the name is read here and data is null; adjust loads the data before
                // writeSlot writes it elsewhere.
                PresetData(snapshot as String, null)
            }
            else -> {
                val vl = owner as Subsequent37Instrument
                vl.transport.readPreset(vl.toBankIndex(yf))
            }
        }
    }

    override fun displayName(o: Any): String {
        return when (kind) {
            0.toByte() -> {
                val fg1 = o as PresetData
                val name = fg1.name
                // "<EMPTY>" and blank names both show as "(unnamed)".
                val resolved = if (name == "<EMPTY>") null else { if (name.isBlank()) { "(unnamed)" } else { name } }
                resolved ?: "(unnamed)"
            }
            else -> {
                val wl = o as PresetBytes
                val n = wl.name()
                // Only an empty name becomes "(unnamed)"; a name of spaces is shown unchanged.
                n.ifEmpty { "(unnamed)" }
            }
        }
    }

    override suspend fun renameSlot(yf: InstrumentHandle, o: Any, s: String): Any {
        return when (kind) {
            0.toByte() -> {
                val g = owner as AxeFx3Instrument
                val l = g.slotIndex(yf)
                // Kind 0 writes only the new name s and ignores o; the blocking write runs on the
                // IO dispatcher.
                withContext(Dispatchers.IO) {
                    g.writeSlot(l, s)
                }
                Unit
            }
            else -> {
                val wl = o as PresetBytes
                // This matches the limit of 24 from getMaxNameLength.
                if (s.length > 24) {
                    throw IllegalArgumentException("A Subsequent 37 preset name can be at most 24 characters; '" + s + "' is " + s.length + ".")
                }
                for (c in s) {
                    val range = PresetBytes.range
                    if (range.first > c || c > range.last) {
                        throw IllegalArgumentException("A Subsequent 37 preset name must be plain ASCII letters, digits, spaces and punctuation.")
                    }
                }
                // The name fills the first 24 bytes; the rest of the preset is kept as it was.
                val padded = s.padEnd(24).toByteArray(Charsets.UTF_8)
                val a = wl.bytes
                // The bytes have changed, so they go through withChecksum before the write.
                val withChecksum = ProgramCodec.withChecksum(padded + a.copyOfRange(24, a.size))
                writePreset(yf, PresetBytes(withChecksum))
                Unit
            }
        }
    }

    override suspend fun writeSlot(yf: InstrumentHandle, o: Any): Any {
        val k = yf
        val snapshot = o
        return when (kind) {
            0.toByte() -> verifyWrite(k, snapshot as PresetData)
            else -> writePreset(k, snapshot as PresetBytes)
        }
    }

    suspend fun readName(yf: InstrumentHandle, fg1: PresetData): PresetData {
        val g = owner as AxeFx3Instrument
        val h = fg1.name
        val f = g.presetStore.readPreset(g.slotIndex(yf), null)
        return PresetData(h, f)
    }

    suspend fun verifyWrite(yf: InstrumentHandle, h: PresetData): Any {
        val g = owner as AxeFx3Instrument
        val i = g.slotIndex(yf)
        val tmpl = h.data
        // Data is null until readName has loaded it, for example a preset that came straight from
        // readSlot.
        if (tmpl == null) {
            throw IllegalStateException("written before it was loaded")
        }
        g.writeData(i, tmpl)
        // The name is read back to confirm that the device took the write.
        val name = g.presetStore.readName(i) as String
        if (name == h.name) {
            return Unit
        }
        val a = g.presetLabel(i)
        val a2 = h.name
        throw PresetWriteException("Wrote $a, but it reports the name '$name' rather than '$a2'.", null)
    }
}
