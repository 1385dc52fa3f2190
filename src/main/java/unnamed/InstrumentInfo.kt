package unnamed

/**
 * Describes a connected instrument: [type] is its driver's id, [name] what the user sees,
 * [transportId] a key unique per driver and device.
 */
data class InstrumentInfo(
    val id: String,
    val type: String,
    val name: String,
    val firmware: String,
    val connection: PortType,
    val transportId: String,
)
