package unnamed

import kotlinx.serialization.Serializable

/**
 * How a Nord model's programs are selected by MIDI: on [channel], [banksPerMidiBank] banks
 * of the instrument to one bank-select value.
 */
@Serializable
class MidiProgramSelect(val channel: Int = 0, val banksPerMidiBank: Int = 1)
