/*
 * Reads, renames, writes and clears preset slots on an instrument, sending each record as bytes
 * over the instrument's transport. Renaming patches a fixed 16-byte ASCII name field into a copy
 * of the record and hands it to writePreset, while writeSlot sends empty records to clearSlot
 * instead. Every write and clear waits 20 ms, reads the slot back and throws PresetWriteException
 * when the result disagrees with what was sent.
 */
package unnamed

import java.util.Arrays
import kotlinx.coroutines.delay

class PresetRenamer(
    private val instrument: Pro800Instrument,
    private val names: VoiceNames,
) : ComposedEditor() {


    override fun labelOf(handle: InstrumentHandle): String =
        names.labels[handle]

    suspend fun clear(handle: InstrumentHandle) {
        clearSlot(handle)
    }

    /**
     * Matches the 16-byte name field that renameSlot writes.
     */
    override fun maxNameLength(): Int? = 16
    override suspend fun readSlot(handle: InstrumentHandle): Pro800Record =
        Pro800Record(SysexFields.unwrap(instrument.readReply(handle)))

    override suspend fun renameSlot(
        handle: InstrumentHandle,
        slot: Any,
        newName: String,
    ) {
        val slot = (slot as Pro800Record)
        val data = slot.data
        check(!slot.isEmpty) { "cannot rename an uninitialized slot" }

        // The patched record keeps its own length, but is never shorter than the minimum record size.
        val size = maxOf(data.size, Pro800Preset.minRecordSize)
        // The limit depends on the record's declared format; for an oversized record nothing is
        // written.
        val limit: Int = Pro800Preset.maxRecordSize(slot.format())
        if (size > limit) {
            OutlinedThrows.i(
                "this record declares preset format ${slot.format()}, which may hold at most $limit bytes, but carries $size - it is malformed rather than too long to rename, and should have been rejected when it was read"
            )
            return
        }
        // copyOf pads with zero bytes, e.g. a 100-byte record with a 120-byte minimum would become
        // 120 bytes whose last 20 are zero.
        val patched =
            data.copyOf(size)

        val nameOffset: Int = Pro800Preset.nameOffset
        if (nameOffset + 16 > patched.size) {
            UiThrowHelpers.b("string at $nameOffset..${nameOffset + 15} runs past a ${patched.size}-byte record")
            return
        }

        // The name field is 16 bytes, zero-padded.
        val encoded = newName.toByteArray(Charsets.US_ASCII)
        var i = 0
        while (i < 16) {
            val pos = nameOffset + i
            patched[pos] = (
                    if (i < encoded.size) encoded[i] else 0)
            i++
        }
        // newName is passed as the expected name so the readback is checked against it.
        writePreset(handle, Pro800Record(patched), newName)
    }

    override suspend fun writeSlot(handle: InstrumentHandle, item: Any) {
        val slot = item as Pro800Record
        if (slot.isEmpty) clear(handle)
        else writePreset(handle, slot, slot.name)
    }
    /**
     * Clearing succeeds only if the slot reads back empty after the 20 ms wait.
     */
    override suspend fun clearSlot(handle: InstrumentHandle) {
        val name = labelOf(handle)
        // An empty record asks the instrument to clear the slot.
        val empty = ByteArray(0)
        instrument.transport(handle, empty)
        delay(20L)
        val readBack = readSlot(handle)
        if (!readBack.isEmpty) throw  PresetWriteException("Asked the instrument to clear $name but it still reports a preset there.", null)
    }

    suspend fun writePreset(
        handle: InstrumentHandle,
        slot: Pro800Record,
        expectedName: String?,
    ) {
        val name = labelOf(handle)
        val data: ByteArray = slot.data
        // Each group of up to seven bytes is preceded by a byte carrying their high bits,
        // so that every byte sent stays within seven bits.
        val packed = ByteArray((data.size + 6) / 7 + data.size)
        var out = 0
        var start = 0
        while (start < data.size) {
            val end = minOf(start + 7, data.size)
            var highBits = 0
            for (pos in start until end) {
                if ((data[pos].toInt() and 0x80) != 0) {
                    // Bit n of the header holds the top bit of the group's nth byte, e.g. a group
                    // 0x81, 0x05 is sent as 0x01, 0x01, 0x05.
                    highBits = highBits or (1 shl (pos - start))
                }
            }
            packed[out++] = highBits.toByte()
            while (start < end) {
                packed[out++] = (data[start].toInt() and 0x7f).toByte()
                start++
            }
        }
        instrument.transport(handle, packed)
        delay(20L)
        val readBack = readSlot(handle)
        val back: ByteArray = readBack.data
        if (readBack.isEmpty) throw  PresetWriteException("Wrote $name but the instrument reports it as empty. The preset may not have been stored.", null)
        // Only the shared prefix is compared, e.g. 120 bytes sent and 100 read back compares the
        // first 100.
        val sent: Int = back.size.coerceAtMost(data.size)
        val received = Arrays.copyOf(back, sent)
        val expected = Arrays.copyOf(data, sent)
        if (!Arrays.equals(received, expected))
            throw PresetWriteException("Wrote $name but reading it back gave different data.", null)
        val storedName = readBack.name
        // The name is checked only when an expected name is given; writeSlot passes the record's
        // own name.
        if(expectedName != null && storedName != expectedName){
            throw PresetWriteException(name + " was saved, but the instrument stored its name as '" + storedName +
                "' rather than '" + expectedName + "'. It may not accept every character.", null
            )
        }

    }
}
