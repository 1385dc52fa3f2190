/*
 * from copies the driver type, model name and firmware, and stores the connection's name, so a
 * report holds only strings.
 */
package unnamed

import kotlinx.serialization.Serializable

/** What a report says about the instrument it read: driver, model name, firmware and how it was connected. */
@Serializable
data class DeviceIdentity(val driver: String, val name: String, val firmware: String, val connection: String) {
    companion object {
        fun from(info: InstrumentInfo): DeviceIdentity =
            DeviceIdentity(info.type, info.name, info.firmware, info.connection.name)
    }
}
