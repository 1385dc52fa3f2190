package unnamed

/** How a preset is selected by MIDI: bank select MSB (CC 0), LSB (CC 32) if used, and program. */
data class PresetLocation(val bankMsb: Int, val bankLsb: Int?, val program: Int)

/** The Pro 800 driver's name for a preset's MIDI location. */
typealias VoiceSelection = PresetLocation
