package unnamed

/**
 * A Motif XS reached over a [ProtocolSession], built by [MotifXsFamily] from the merged catalog
 * settings ([bankMap]), the blank voices and the factory voice table.
 */
class MotifXsInstrument(
    val link: ProtocolSession,
    val bankMap: SlotTable,
    val blanks: BlankVoices,
    val displayName: String,
    val id: String,
    val factoryVoices: FactoryVoiceTable,
) : InstrumentConnection {

    @Volatile
    private var open = true

    /** Asks the instrument's current mode (parameter 0A 00 01), which every Motif XS answers. */
    override suspend fun handshake() {
        link.exchange(MODE_REQUEST, "asking the Motif XS its mode") { isModeReply(it) }
    }

    /** The Motif XS reports no serial number. */
    override suspend fun serialNumber(): String? = null

    override fun info(): InstrumentInfo =
        InstrumentInfo(id, "motifxs", displayName, "unknown", PortType.MIDI, "motifxs:$id")

    override fun isOpen(): Boolean = open

    /** The voice slots the favorites list shows, as the instrument table lists them. */
    val presets: InstrumentConnection.PresetTable
        get() = presetTable()

    override fun presetReader(): PresetReader =
        throw InstrumentStateException("Reading the Motif XS voices is not available yet.")

    override fun detailsReader(): DetailsReader = DetailsReader { emptyList<Any?>() }

    override fun close() {
        open = false
        link.close()
    }

    private companion object {
        /** Parameter request F0 43 3n 7F 03 0A 00 01 F7 for device number n = 0. */
        val MODE_REQUEST = byteArrayOf(
            0xF0.toByte(), 0x43, 0x30, 0x7F, 0x03, 0x0A, 0x00, 0x01, 0xF7.toByte(),
        )

        /** A parameter change F0 43 1n 7F 03 0A 00 01 <mode> F7. */
        fun isModeReply(message: ByteArray): Boolean =
            message.size >= 10 &&
                message[1] == 0x43.toByte() &&
                message[2].toInt() and 0xF0 == 0x10 &&
                message[3] == 0x7F.toByte() &&
                message[4] == 0x03.toByte() &&
                message[5] == 0x0A.toByte() &&
                message[6] == 0x00.toByte() &&
                message[7] == 0x01.toByte()
    }
}
