package unnamed

/** Where a Nord program is selected by MIDI: the channel (0..15), the bank-select value and the program change. */
data class MidiLocation(val channel: Int, val bank: Int, val program: Int)
