package unnamed

import kotlinx.serialization.Serializable

/** A USB device's vendor and product id. */
@Serializable
data class PortKey(val vendorId: Int, val productId: Int)
