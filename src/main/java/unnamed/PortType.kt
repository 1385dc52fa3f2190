/*
 * The two ways the app reaches an instrument: MIDI or USB.
 */
package unnamed

/** How an instrument is reached. */
enum class PortType {
    MIDI,
    USB,
}
