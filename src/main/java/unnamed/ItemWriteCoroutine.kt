/*
 * Carries out one item write, chosen by mode, as a suspend function object that can be invoked
 * directly. Mode 0 sends a delete command for a preset and category to a NordDevice, records the
 * reply and reloads that item. Any other mode reads a Subsequent 37 preset and, when its stored
 * category differs, writes it back with the new category byte and a fresh checksum.
 */
package unnamed

import java.util.Arrays

class ItemWriteCoroutine(
    val target: Any,
    val preset: Int,
    val category: Int,
    val mode: Byte
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (mode) {
            0.toByte() -> {
                val nordDevice = target as NordDevice
                // Packs preset and then category as four big-endian bytes each, so preset 5 with
                // category 2 gives 00 00 00 05 00 00 00 02.
                val data = byteArrayOf(
                    (preset ushr 24).toByte(),
                    (preset ushr 16).toByte(),
                    (preset ushr 8).toByte(),
                    preset.toByte()
                ) + byteArrayOf(
                    (category ushr 24).toByte(),
                    (category ushr 16).toByte(),
                    (category ushr 8).toByte(),
                    category.toByte()
                )
                val response = nordDevice.sendCommand(DeviceCommand.DELETE_ITEM, data)
                val responseData = response.payload
                nordDevice.recordResponse("delete-item", responseData, preset, category, true)
                nordDevice.reloadItem(preset, category)
            }

            else -> {
                // Outside mode 0, target must be a Subsequent37CategoryEditor, or the cast throws
                // ClassCastException.
                val instrument = (target as Subsequent37CategoryEditor).instrument
                val response = instrument.transport.readPreset(preset)
                rewriteCategory(instrument, response)
            }
        }
    }

    private suspend fun rewriteCategory(instrument: Subsequent37Instrument, presetData: PresetBytes) {
        val programName = presetData.name()
        val bytes = presetData.bytes
        // A preset named Init Preset counts as an empty slot and ends the rewrite with an
        // exception before anything is sent.
        if (programName == "Init Preset") throw PresetStateException.emptySlot(instrument.presetName(preset), null)

        // byte 50 of the preset holds its category
        val currentCategory = bytes[50].toInt() and 0xFF
        // When the stored category already matches, nothing is written.
        if (currentCategory != category) {
            val transport = instrument.transport
            // Valid categories are indices into WaveformNames.names plus the extra value 119. Any
            // other value is logged and skipped.
            if (
                (category < 0 ||
                        category >= WaveformNames.names.size) &&
                category != 119
            ) {
                android.util.Log.e("ItemWriteCoroutine", "Category value $category is not one the Subsequent 37 has.")
                return
            }

            // Edits a copy so the byte array held by presetData stays unchanged.
            val updatedData = Arrays.copyOf(bytes, bytes.size)
            updatedData[50] = category.toByte()

            // The checksum is computed after the category byte changes, so it covers the new
            // value.
            val checksummed = ProgramCodec.withChecksum(updatedData)
            val updatedPreset = PresetBytes(checksummed)
            val currentPresetName = instrument.presetName(preset)
            transport.writePreset(preset, updatedPreset, currentPresetName)
        }
    }
}
