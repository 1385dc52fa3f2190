/*
 * Ranks requests by comparing their descriptor's expected port key with this device's key.
 */
package unnamed

/**
 * Orders the requests probed on [handle]: those expecting this device first, then those expecting
 * no particular device, then those expecting another one.
 */
fun requestProbeOrder(handle: MidiDeviceHandle): Comparator<CatalogModel> {
    val key = handle.key()
    return compareBy { request ->
        val expected = (request.descriptor as? MidiPortDescriptor)?.portKey
        when {
            // A request with no port key ranks 1, even when the device's key is null.
            expected == null -> 1
            expected == key -> 0
            else -> 2
        }
    }
}
