package unnamed

/**
 * Selects a preset on the device; in its last mode the bank and preset index are sent
 * as four big-endian bytes each.
 */
internal class SelectPresetJob(private val client: NordDevice, private val bank: Int, private val presetIndex: Int, private val mode: Byte) {
    suspend fun run(): Any? =
        when (mode) {
            0.toByte(), 1.toByte() -> client.selectPreset(bank, presetIndex)
            else -> {
                val parameter = byteArrayOf((bank ushr 24).toByte(), (bank ushr 16).toByte(), (bank ushr 8).toByte(), bank.toByte(),
                        (presetIndex ushr 24).toByte(), (presetIndex ushr 16).toByte(), (presetIndex ushr 8).toByte(), presetIndex.toByte()
                    )
                val reply = client.sendCommand(DeviceCommand.SELECT_PRESET, parameter)
                client.recordResponse("select-preset", reply.payload, bank, presetIndex, false)
                Unit
            }
        }
}
