/*
 * Maps instrument handles to bank and program locations and selects voices over the instrument
 * link. Selection first checks the mode: voice mode passes, while other modes throw a
 * VoiceModeException whose action runs switchToVoiceMode. Switching sends one parameter change,
 * then polls currentMode until voice is reported or the timeout passes. select then sends the bank
 * MSB, bank LSB and program as three parameter changes in one exchange, retrying on
 * NoAnswerException.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

class VoiceController(
    val instrument: MotifXsInstrument,
) : InstrumentConnection.MidiMap {
    override fun addressOf(handle: InstrumentHandle): PresetLocation? {
        val settings = instrument.settings
        // Returns null when the bank index is out of range or the bank's LSB is unknown. Unlike
        // select, this does not range-check the program number.
        val bank = settings.banks.getOrNull(handle.bank) ?: return null
        val lsb = bank.lsb ?: return null
        return PresetLocation(bank.msb, lsb, handle.program)
    }

    // Outside voice mode the instrument ignores voice selections, so this refuses with an
    // offer to switch modes.
    @Throws(VoiceModeException::class)
    suspend fun ensureVoiceMode() {
        // An unknown mode lets the call pass, as does voice mode. Any other mode throws, and the
        // exception's last argument runs switchToVoiceMode.
        val mode = instrument.currentMode() ?: return
        val label = mode.label
        if (mode == InstrumentMode.VOICE) return
        throw VoiceModeException(
            "The instrument is in $label mode, where it ignores a voice selection silently - nothing would change.",
            "Switch to Voice mode",
            "This switches the instrument out of $label mode, which changes what it is playing. " +
                "Anything unsaved in the current ${label.lowercase()} stays on the instrument, " +
                "but you will have to go back to it yourself.",
            { switchToVoiceMode() },
        )
    }

    suspend fun switchToVoiceMode() {
        // Parameter change asking the instrument to switch to voice mode.
        instrument.link.send(
            byteArrayOf(
                0xF0.toByte(),
                0x43,
                (0x10 or (instrument.settings.deviceNumber and 0xF)).toByte(),
                0x7F,
                0x03,
                0x0A,
                0x00,
                0x01,
                0x00,
                0xF7.toByte(),
            ),
        )
        var reported: InstrumentMode? = null
        val switched =
            withTimeoutOrNull(MotifXsInstrument.modeSwitchTimeout) {
                while (true) {
                    val mode = instrument.currentMode()
                    reported = mode
                    if (mode == InstrumentMode.VOICE) break
                }
                true
            }
        // On timeout, the last reported mode decides the outcome: a known non-voice mode throws,
        // while a null report returns quietly.
        if (switched != true) {
            val kind = reported
            if (kind != null) {
                throw VoiceModeException(
                    "The instrument was still in ${kind.label} mode after being asked to switch. " +
                        "Change it from the panel instead.",
                    null,
                    null,
                    null,
                )
            }
        }
    }

    suspend fun select(handle: InstrumentHandle) {
        // The mode is checked before the bank and program, so a wrong mode is reported even for an
        // invalid handle.
        ensureVoiceMode()
        val settings = instrument.settings
        val bank = settings.banks.getOrNull(handle.bank)
            ?: throw IllegalArgumentException("No bank ${handle.bank}")
        val lsb = bank.lsb
            ?: throw UnsupportedActionException("select a voice in ${bank.displayName()}, whose bank-select LSB is unknown")
        val device = settings.deviceNumber
        val program = handle.program
        val msb = bank.msb
        // Only the program is range-checked. MSB and LSB are masked to seven bits below, so an MSB
        // of 130 would be sent as 2.
        if (program < 0 || program >= 128) {
            throw IllegalArgumentException("program ${program} outside 0..127")
        }
        // One parameter change per value, in order: bank MSB, bank LSB, program.
        val messages = listOf(msb, lsb, program).mapIndexed { index, value ->
            byteArrayOf(
                0xF0.toByte(),
                0x43,
                (0x10 or (device and 0xF)).toByte(),
                0x7F,
                0x03,
                0x65,
                0x00,
                index.toByte(),
                (value and 0x7F).toByte(),
                0xF7.toByte(),
            )
        }
        val label = "selecting ${instrument.catalog.names.get(handle)}"
        // Tried once more twice when the exchange fails with a retryable error.
        var retries = 2
        while (true) {
            try {
                instrument.link.exchangeAfterAll(messages, label, MotifXsInstrument.selectTimeout, Duration.ZERO) { it.isNotEmpty() }
                return
            } catch (e: NoAnswerException) {
                // The post-decrement gives three attempts: the first two failures leave retries at
                // 1, then 0, and the third failure rethrows. Other exceptions end the loop at
                // once.
                if (retries-- == 0) throw e
            }
        }
    }
}
