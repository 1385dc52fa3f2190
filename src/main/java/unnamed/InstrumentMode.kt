/*
 * Pairs each mode with a numeric code and a display label.
 */
package unnamed

/**
 * The mode a Motif XS reports in parameter 0A 00 01 ([code]), as [SysExUtil.findMessageType] reads it.
 * Voice is 0, as the switch to Voice mode sends; the codes of the other modes are assumed, not
 * confirmed on an instrument.
 */
enum class InstrumentMode(val code: Int, val label: String) {
    /**
     * The codes run 0 to 4 in declaration order, so each code equals its constant's ordinal.
     */
    VOICE(0, "Voice"),
    PERFORMANCE(1, "Performance"),
    SONG(2, "Song"),
    PATTERN(3, "Pattern"),
    MASTER(4, "Master"),
}
