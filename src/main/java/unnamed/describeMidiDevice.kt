/*
 * Picks a display name in order of preference: a non-blank name property, then the non-blank
 * manufacturer and product joined by a space, then "MIDI device" followed by the id.
 */
package unnamed

import android.media.midi.MidiDeviceInfo

/** A readable name for a MIDI device: its name, else manufacturer and product, else its id. */
fun MidiDeviceInfo.describeMidiDevice(): String {
    val properties = properties
    val name = properties?.getString(MidiDeviceInfo.PROPERTY_NAME)
    if (!name.isNullOrBlank()) return name
    val parts = listOfNotNull(
        properties?.getString(MidiDeviceInfo.PROPERTY_MANUFACTURER),
        properties?.getString(MidiDeviceInfo.PROPERTY_PRODUCT),
    ).filter { it.isNotBlank() }
    // With only a product of "Keys" set, the result is "Keys"; with no properties at all and id 4,
    // it is "MIDI device 4".
    return if (parts.isNotEmpty()) parts.joinToString(" ") else "MIDI device $id"
}
