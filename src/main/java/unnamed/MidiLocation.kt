package unnamed

/** Where a Nord program is selected by MIDI: the channel, the bank-select value and the program change. */
data class MidiLocation(val channel: Int, val bank: Int, val program: Int)
