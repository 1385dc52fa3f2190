package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads and writes presets on an Axe-Fx III.
 */
internal class AxeFxPresetClient(private val transport: ProtocolSession) {
    /** How many presets have been loaded. */
    var loadCount = 0
        private set

    /** The preset loaded last, or `null`. */
    var loadedPreset: Int? = null
        private set

    /** Which model answered. */
    suspend fun queryModel() = transport.exchange(
        SysexUtil.wrapSysex(0x47, EMPTY_BYTES),
        name = "asking which model this is",
        receiveFilter = reply(24)
    )

    /** The firmware version, to be shown and compared. */
    suspend fun queryFirmwareVersion() = transport.exchange(
        SysexUtil.wrapSysex(0x08, EMPTY_BYTES),
        name = "reading the firmware version",
        receiveFilter = reply(25)
    )

    /** Which preset is loaded, or `null` if the answer is not below `bankSize`. */
    suspend fun queryLoadedPreset(bankSize: Int): Int? {
        val reply = transport.exchange(
            SysexUtil.wrapSysex(0x0D, EMPTY_BYTES),
            name = "asking which preset is loaded",
            shortTimeout,
            receiveFilter = reply(22)
        )

        val preset = SysexUtil.parsePresetNumber(reply)
        return if (preset != null && preset < bankSize) preset else null
    }

    /** The name of the stored preset `number`, as text. */
    suspend fun readName(number: Int) = SysexUtil.readText(readPresetName(number))

    /** The name of the stored preset `number`. */
    suspend fun readPresetName(number: Int): ByteArray {
        val reply = transport.exchange(
            SysexUtil.wrapSysex(0x0D, presetNumber(number)),
            name = "reading the name of preset $number",
            shortTimeout
        ) { answer -> reply(22)(answer) && SysexUtil.parsePresetNumber(answer) == number }!!

        // The name is the 32 bytes from offset 8 of a complete reply.
        val function = SysexUtil.getFunctionId(reply)
        val name = if (function == null || function != 0x0D || reply.size - 2 < 40) null else reply.copyOfRange(8, 40)

        return name ?: throw PresetWriteException("The name of preset $number arrived too short.", null)
    }

    /**
     * One read, repeated once if it comes back unusable.
     */
    suspend fun readPreset(number: Int, asked: ((Int) -> Any?)?): PresetBundle =
        try {
            fetchPreset(number, asked)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (readFailure: Exception) {
            if (readFailure is NoAnswerException || readFailure is PresetWriteException) {
                Log.w("", "Reading preset $number failed (${readFailure.message}); reading it again")
            } else {
                throw readFailure
            }
            delay(retryDelay)
            fetchPreset(number, asked)
        }

    /**
     * Reads preset `number`: the first message is dropped, the seventeen that remain are
     * kept together, as parts and the last one on its own.
     */
    suspend fun fetchPreset(number: Int, asked: ((Int) -> Any?)?): PresetBundle {
        var received = 0
        // MultiStepAction op 0 takes the dump: a 77 naming the preset (high seven bits first), then
        // 78s and a closing 79, and tells each message it takes to the counter.
        val counter = object : Function1<Any?, Any?> {
            override fun invoke(message: Any?): Any? = asked?.invoke(++received)
        }
        val dumpFilter = MultiStepAction(0, number, Flag(), counter)
        val reply = transport.exchangeSequence(
            SysexUtil.wrapSysex(0x03, presetNumber(number)),
            "reading preset $number",
            presetTimeout,
            readTimeout,
            { message -> dumpFilter.invoke(message) as Boolean }
        ) { message ->
            // Ends on the closing 79: the filter above counts messages as they arrive, ahead of
            // this check, so the count cannot tell which message is being checked.
            SysexUtil.getFunctionId(message) == 0x79
        }
        val parts = reply.drop(1)
        if (parts.size != 17) {
            throw PresetWriteException("The preset arrived as ${parts.size} messages instead of 17.", null)
        }
        Lists.findError(parts)?.also { problem ->
            throw PresetWriteException("The preset arrived damaged: $problem", null)
        }

        val whole = java.io.ByteArrayOutputStream(49323)
        parts.forEach(whole::write)
        return PresetBundle(
                data = whole.toByteArray(),
                parts = parts.dropLast(1),
                last = parts.last()
            )
    }

    /**
     * Loads a preset and remembers it as the loaded one.
     */
    suspend fun loadPreset(number: Int) {
        val bytes = SysexUtil.wrapSysex(0x01, byteArrayOf(0x27) + ByteArray(5) + presetNumber(number) + ByteArray(7))
        transport.exchange(bytes, "loading preset $number", receiveFilter = reply(20))
        loadedPreset = number
        loadCount++
    }

    /** Renames the loaded preset: the name is padded with spaces to 32 bytes. */
    suspend fun renamePreset(to: String) {
        val typed = to.toByteArray()
        require(typed.size <= 32) { "a name is at most 32 bytes" }
        // Padded to 32, so the unit does not keep a tail of the old name.
        val padded = typed + ByteArray(32 - typed.size) { 0x20 }
        val plain = SysexUtil.nameCommand + SysexUtil.nameParameters + padded

        // Pack the text to 7-bit bytes.
        val out = java.io.ByteArrayOutputStream(plain.size * 8 / 7 + 1)
        var buffer = 0; var bits = 0
        plain.forEach { byte ->
            buffer = buffer shl 8 or (byte.toInt() and 0xff); bits += 8
            while (bits >= 7) { bits -= 7; out.write((buffer shr bits) and 0x7F) }
            buffer = buffer and ((1 shl bits) - 1)
        }
        if (bits > 0) out.write((buffer shl (7 - bits)) and 0x7F)
        val payload = out.toByteArray()

        // F0 starts the SysEx message.
        val body = byteArrayOf(0xF0.toByte()) + SysexUtil.axeFxHeader + payload
        var checksum = 0
        body.forEach { checksum = checksum xor (it.toInt() and 0xff) }
        transport.exchange(body + byteArrayOf((checksum and 0x7F).toByte(), 0xF7.toByte()), "renaming the loaded preset") { answer -> SysexUtil.getFunctionId(answer) != null }
    }

    /**
     * Sends one of the three preset messages and checks the status in its answer.
     */
    suspend fun sendPresetPacket(bytes: ByteArray, function: Int, description: String, timeout: Duration) {
        val reply = transport.exchange(
            bytes,
            "trying to $description",
            timeout,
            0
        ) { answer -> SysexUtil.getFunctionId(answer) == function }
        val status = SysexUtil.getDataByte(1, reply) ?: -1
        if (status != 0) {
            throw EmptySlotException(description, status, if (function == 0x79)
                "The Axe-Fx III rejected the preset data (status $status) and stored nothing."
            else null
            )
        }
    }

    /**
     * Stores the loaded preset to `number`.
     *
     * A missing acknowledgement is only logged; reading the preset back decides.
     */
    suspend fun storePreset(number: Int) {
        try {
            transport.exchange(
                SysexUtil.wrapSysex(0x01, byteArrayOf(0x26) + ByteArray(5) + presetNumber(number) + ByteArray(7)),
                name = "storing preset $number",
                storeTimeout,
                0,
                receiveFilter = reply(19)
            )
        } catch (possibleStoreFailure: NoAnswerException) {
            Log.w("", "No acknowledgement for storing preset $number; the read-back decides")
        }
    }

    /**
     * Writes a preset to the Axe-Fx III in three steps, each answered with a status byte of zero:
     * start, every part, and the last message to accept it.
     */
    suspend fun sendPreset(preset: PresetBundle) {
        sendPresetPacket(SysexUtil.wrapSysex(0x77, EMPTY_BYTES), 0x77, "start the preset transfer", sendTimeout)
        preset.parts.forEachIndexed { index, part ->
            sendPresetPacket(part, 0x78, "take part ${index + 1} of the preset", sendTimeout)
        }
        sendPresetPacket(preset.last, 0x79, "accept the preset", acceptTimeout)
    }

    /** Stores [preset] as preset [number]: loads it, replaces the edit buffer with [preset], stores it. */
    suspend fun writePreset(number: Int, preset: PresetBundle) {
        loadPreset(number)
        sendPreset(preset)
        storePreset(number)
    }

    /** The unit's answer to the universal MIDI identity request, a function 64 message, for the device report. */
    suspend fun queryIdentity() = transport.exchange(IDENTITY_REQUEST, "asking who is there", receiveFilter = reply(23))

    companion object {
        val EMPTY_BYTES = byteArrayOf()

        /** The universal MIDI identity request to every device: F0 7E 7F 06 01 F7. */
        private val IDENTITY_REQUEST = byteArrayOf(0xF0.toByte(), 0x7E, 0x7F, 0x06, 0x01, 0xF7.toByte())

        /**
         * The Axe-Fx III reply predicates, OpcodeAction ops 19-25: 19 the store and 20 the load
         * acknowledgement (function 01 with 26/27), 21 function 01 with 28, 22 function 0D, 23
         * function 64, 24 function 47 (or a 64 about 47), 25 function 08.
         */
        private fun reply(op: Int): SysExFilter = { answer -> OpcodeAction(op.toByte()).invoke(answer) as Boolean }

        /** A preset number as the requests carry it: low seven bits, then high seven bits. */
        private fun presetNumber(number: Int) = byteArrayOf((number and 0x7F).toByte(), (number shr 7 and 0x7F).toByte())
        private val shortTimeout = 500.toDuration(DurationUnit.MILLISECONDS)
        private val storeTimeout = 5.toDuration(DurationUnit.SECONDS)
        private val readTimeout = 2.toDuration(DurationUnit.SECONDS)
        private val presetTimeout = 90.toDuration(DurationUnit.SECONDS)
        private val retryDelay = 500.toDuration(DurationUnit.MILLISECONDS)
        private val sendTimeout = 2.toDuration(DurationUnit.SECONDS)
        private val acceptTimeout = 3.toDuration(DurationUnit.SECONDS)
    }
}
