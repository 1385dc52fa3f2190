package unnamed

/** A connected instrument. */
interface InstrumentConnection {
    /** Checks that the instrument answers as its model should; throws if it does not. */
    suspend fun handshake()

    /** The instrument's serial number, or null if it has none or does not report it. */
    suspend fun serialNumber(): String?

    fun info(): InstrumentInfo

    fun isOpen(): Boolean

    fun close()

    /** The instrument's banks, or null when it has none to list. */
    fun presets(): PresetCatalog?

    fun presetReader(): PresetReader

    fun detailsReader(): DetailsReader

    /** Notices to show once before the first edit. */
    val editWarnings: List<EditWarning>
        get() = emptyList()
}
