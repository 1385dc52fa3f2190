/*
 * Builds a comparator that ranks each device 0, 1 or 2 from its key and the keys the requests
 * expect.
 */
package unnamed

/**
 * Orders MIDI devices for probing: devices some request expects by USB key first, then other
 * USB-hosted devices, then the rest.
 */
fun portProbeOrder(requests: List<CatalogModel>): Comparator<MidiDeviceHandle> {
    val expected = requests.flatMap { request ->
        val descriptor = request.descriptor as? MidiPortDescriptor
        // Both a descriptor's port key and its USB descriptor count as expected keys; null ones
        // are dropped.
        listOfNotNull(descriptor?.portKey, descriptor?.usbDescriptor)
    }.toSet()
    return compareBy { handle ->
        val key = handle.key()
        when {
            // A key that some request expects ranks 0, any other key ranks 1, and no key ranks 2.
            key != null && key in expected -> 0
            key != null -> 1
            else -> 2
        }
    }
}
