/*
 * Runs one of two device commands, chosen by variant, as a resumable one-argument lambda. Variant
 * 0 sends SET_NAME with a big-endian payload built from bank, program and name bytes, records the
 * reply payload through recordResponse, and then calls reloadItem for the same bank and program.
 * Variant 1 calls selectProgram on the device's current channel. When that returns false, it
 * fetches fresh settings and retries once if they report another channel, and it throws
 * DeviceSetupException when no call returned true. j starts a fresh copy through s, which is
 * re-entered on each resume with label marking where to continue.
 */
package unnamed

import kotlin.coroutines.Continuation

class PatchLoadContinuation : SuspendLambdaBridge, Function1Bridge {
    @JvmField var label: Byte = 0
    @JvmField val variant: Byte
    /**
     * Holds the bank for variant 0. For variant 1 it holds the channel chosen on the first pass,
     * stored so that resumes at labels 1 and 2 use the same channel.
     */
    @JvmField var bankOrChannel: Int = 0
    @JvmField val program: Int
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?

    constructor(bank: Int, program: Int, nameBytes: ByteArray, connection: NordDevice, completion: Continuation<Any?>?) : super(1, completion) {
        variant = 0
        bankOrChannel = bank
        this.program = program
        firstCapture = nameBytes
        secondCapture = connection
    }

    /**
     * Starts a new instance with label 0 instead of running this one. For variant 0 the copy takes
     * the current bankOrChannel as its bank.
     */
    override fun j(completion: Any?): Any? {
        val unit = Unit
        val second = secondCapture
        val first = firstCapture
        return when (variant.toInt()) {
            0 -> {
                val continuation = completion as Continuation<Any?>
                val bank = bankOrChannel
                val nameBytes = first as ByteArray
                val connection = second as NordDevice
                PatchLoadContinuation(bank, program, nameBytes, connection, continuation).s(unit)
            }
            else -> {
                val continuation = completion as Continuation<Any?>
                PatchLoadContinuation(first as Subsequent37Instrument, program, second as String, continuation).s(unit)
            }
        }
    }

    override fun s(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val first = firstCapture
        val program = this.program
        val unit = Unit
        val second = secondCapture
        when (variant.toInt()) {
            0 -> {
                val connection = second as NordDevice
                val nameBytes = first as ByteArray
                val bank = bankOrChannel
                val response: Any?
                when (label.toInt()) {
                    0 -> {
                        jb1.I(result)
                        // payload: bank, program and name length as big-endian ints, then the name bytes
                        val header = ByteArrayFunctions.plus(
                            byteArrayOf((bank ushr 24).toByte(), (bank ushr 16).toByte(), (bank ushr 8).toByte(), bank.toByte()),
                            byteArrayOf((program ushr 24).toByte(), (program ushr 16).toByte(), (program ushr 8).toByte(), program.toByte())
                        )
                        val length = nameBytes.size
                        // Example: bank 1, program 5 and a 3-byte name give 00 00 00 01, then 00
                        // 00 00 05, then 00 00 00 03, then the three name bytes, 15 bytes in all.
                        val payload = ByteArrayFunctions.plus(
                            ByteArrayFunctions.plus(
                                header,
                                byteArrayOf((length ushr 24).toByte(), (length ushr 16).toByte(), (length ushr 8).toByte(), length.toByte())
                            ),
                            nameBytes
                        )
                        label = 1
                        // Label 1 resumes with the reply from sendCommand as result and continues
                        // at the recording step.
                        response = connection.sendCommand(DeviceCommand.SET_NAME, payload, this)
                        if (response === suspended) return suspended
                    }
                    1 -> {
                        jb1.I(result)
                        response = result
                    }
                    // Label 2 is the resume after reloadItem, and nothing remains to do.
                    2 -> {
                        jb1.I(result)
                        return unit
                    }
                    else -> {
                        OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val data = (response as DeviceReply).payload
                (second as NordDevice).recordResponse("rename", data, bankOrChannel, this.program, true)
                label = 2
                if (connection.reloadItem(bank, program, this) === suspended) return suspended
                return unit
            }
            else -> {
                val name = second as String
                val device = first as Subsequent37Instrument
                val acknowledged: Boolean
                if (label.toInt() == 3) {
                    jb1.I(result)
                    acknowledged = result as Boolean
                } else {
                    val channel: Int
                    val fetched: Any?
                    if (label.toInt() == 2) {
                        channel = bankOrChannel
                        jb1.I(result)
                        fetched = result
                    } else {
                        val firstReply: Any?
                        when (label.toInt()) {
                            0 -> {
                                jb1.I(result)
                                val current = device.channelSettings
                                // Missing settings, or a channel outside 0..15, fall back to 0.
                                // For example, a reported channel of 16 uses channel 0.
                                channel = if (current != null && current.channel() in 0 until 16) current.channel() else 0
                                bankOrChannel = channel
                                label = 1
                                firstReply = device.selectProgram(channel, program, name, this)
                                if (firstReply === suspended) return suspended
                            }
                            1 -> {
                                channel = bankOrChannel
                                jb1.I(result)
                                firstReply = result
                            }
                            else -> {
                                OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                        // A true first reply finishes with Unit. Only a false one goes on to fetch
                        // settings.
                        if (firstReply as Boolean) {
                            return unit
                        }
                        val query = Subsequent37DeviceLambda(device, null, 1)
                        bankOrChannel = channel
                        label = 2
                        // Runs the query lambda built for the device. Its result, which may be
                        // null, comes back here as fetched, or on a resume at label 2.
                        fetched = Tasks.runNamed("Subsequent37Instrument", query, this)
                        if (fetched === suspended) return suspended
                    }
                    val fetchedInstrument = fetched as MidiSettings?
                    var instrument: MidiSettings? = null
                    if (fetchedInstrument != null) {
                        // Fresh settings replace the device's channelSettings before the channel
                        // is compared, so later calls start from them.
                        device.channelSettings = fetchedInstrument
                        instrument = fetchedInstrument
                    }
                    // retry only when the instrument reports a different channel
                    if (instrument == null || (if (instrument.channel() in 0 until 16) instrument.channel() else 0) == channel) {
                        acknowledged = false
                    } else {
                        // Example: the first try on channel 0 returns false and the fetched
                        // settings report 3, so the retry goes to channel 3. Had they reported 0
                        // or 20, acknowledged would be false with no retry.
                        val retryChannel = if (instrument.channel() in 0 until 16) instrument.channel() else 0
                        bankOrChannel = channel
                        label = 3
                        val reply = device.selectProgram(retryChannel, program, name, this)
                        if (reply === suspended) return suspended
                        acknowledged = reply as Boolean
                    }
                }
                // This point is reached with false when the retry returned false or no retry took
                // place. The exception carries a message naming the program, a hint, and two steps
                // passed through ag.N.
                if (acknowledged) {
                    return unit
                }
                throw DeviceSetupException(
                    StringTemplates.j(
                        "The Subsequent 37 did not acknowledge loading ", name,
                        ". It ignores Program Changes when RCV PGM CHG is off in the MIDI settings."
                    ),
                    "If it is already ON, check that no other app is using the Subsequent 37, then reconnect: Tone Courier reads the IN CHANNEL (MIDI MENU 1.1) when it connects.",
                    ag.N(
                        arrayOf(
                            "Press the MIDI button to open the MIDI MENU.",
                            "Go to RCV PGM CHG (MIDI MENU 1.4) and set it to ON."
                        )
                    )
                )
            }
        }
    }

    /**
     * Variant 1 leaves bankOrChannel at 0 until s picks the channel.
     */
    constructor(device: Subsequent37Instrument, program: Int, name: String, completion: Continuation<Any?>?) : super(1, completion) {
        variant = 1
        firstCapture = device
        this.program = program
        secondCapture = name
    }
}
