/*
 * Answers one incoming message at a time: answer catches the universal identity request, drops
 * anything lacking the Fractal header or a matching checksum, tries the message as a packed
 * rename, and only then switches on the function byte. State lives in presets, editBuffer, loaded
 * and upload, and every public method locks the instance, so another thread can read it between
 * messages. An upload must come in order, one 77, sixteen 78s and a 79, and only the 79 replaces
 * the edit buffer.
 */
package unnamed

import java.io.ByteArrayOutputStream

/**
 * Stands in for a Fractal Axe-Fx III on USB (vendor 0x2466, product 0x8010, a USB MIDI device). It
 * answers the SysEx the app's driver sends, `F0 00 01 74 10 fn data.. cs F7` with cs the XOR of
 * the bytes before it & 0x7F: firmware (08), capabilities (47), loaded preset or a preset's name
 * (0D), load and store (01 with 27/26), preset dump (03: a 77 header, sixteen 78s, a 79), upload
 * into the edit buffer (77, 78.., 79, each acknowledged with a status), rename of the edit buffer
 * (7-bit packed 02 A0 ..) and the universal identity request (answered by a 64 message carrying
 * 06 02, the maker and model bytes and the firmware). It keeps preset memory: [presetCount]
 * presets, each a name and data, an edit buffer and the loaded preset, so a write (upload or rename,
 * then store) changes what a later read returns. A message with a wrong checksum is ignored.
 * Its own dump layout: sixteen 78s of 64 data bytes, the first starting with the name (32 bytes),
 * and a 79 of 2; an upload of another layout is refused with a non-zero status.
 */
class EmulatedAxeFx3(
    val presetCount: Int = 1024,
    private val firmwareMajor: Int = 32,
    private val firmwareMinor: Int = 2,
    names: Map<Int, String> = emptyMap(),
    address: Int = 2,
    /** How long the unit takes to answer a name or loaded-preset query (0D). */
    private val nameMillis: Long = 0,
) : EmulatedInstrument("Fractal Audio Systems", "Axe-Fx III", 0x2466, 0x8010, address) {

    /**
     * A name plus complete stored frames. The code here replaces a Preset and never edits one, so
     * a slot and the edit buffer may share it.
     */
    private class Preset(val name: String, val data: List<ByteArray>)

    private val presets = Array(presetCount) { number -> names[number]?.let { Preset(it, namedData(number, it)) } ?: Preset(EMPTY, blankData()) }
    /**
     * Starts as preset 0 itself, so presetCount must be at least 1.
     */
    private var editBuffer = presets[0]
    private var loaded = 0
    /**
     * The 78 frames received since the last 77; null when no upload is open.
     */
    private var upload: MutableList<ByteArray>? = null

    /** The name stored in preset [number]. */
    @Synchronized
    fun nameOf(number: Int): String = presets[number].name

    /** The data messages stored in preset [number], joined. */
    @Synchronized
    fun dataOf(number: Int): ByteArray = presets[number].data.fold(ByteArray(0)) { joined, part -> joined + part }

    /** The preset loaded now. */
    @Synchronized
    fun loadedPreset(): Int = loaded

    @Synchronized
    override fun answer(message: ByteArray): List<ByteArray> {
        // Universal identity request (F0 7E id 06 01 F7), checked first because it lacks the
        // Fractal header; the id byte is ignored.
        if (message.size == 6 && message[1] == 0x7E.toByte() && message[3] == 0x06.toByte() && message[4] == 0x01.toByte()) {
            return listOf(identity())
        }
        if (!isOwn(message)) return emptyList()
        val data = message.copyOfRange(6, message.size - 2)
        // Tried before the function switch. A rename's first packed byte is 01, as in load/store,
        // and only unpacking to 02 A0 tells the two apart.
        unpackRename(message)?.let { name ->
            editBuffer = Preset(name, editBuffer.data)
            return listOf(frame(message[5].toInt(), byteArrayOf(0, 0)))
        }
        return when (message[5].toInt()) {
            // With the defaults the reply is F0 00 01 74 10 08 20 02 3F F7, checksum 3F.
            0x08 -> listOf(frame(0x08, byteArrayOf(firmwareMajor.toByte(), firmwareMinor.toByte())))
            // With 1024 presets, presetCount / 128 sends 08 00 and presetCount sends 00 08.
            0x47 -> listOf(frame(0x47, sevenBitPairs(listOf(0x10, firmwareMajor, firmwareMinor, presetCount / 128, presetCount))))
            0x0D -> {
                // The sleep holds the instance lock, so readers and other messages wait too.
                if (nameMillis > 0) Thread.sleep(nameMillis)
                val number = if (data.size >= 2) number(data, 0) else loaded
                if (number >= presetCount) emptyList() else listOf(nameReply(number))
            }
            0x01 -> loadOrStore(data)
            0x03 -> {
                val number = if (data.size >= 2) number(data, 0) else loaded
                if (number >= presetCount) emptyList() else dump(number)
            }
            0x77 -> {
                upload = mutableListOf()
                listOf(frame(0x77, byteArrayOf(0, 0)))
            }
            0x78 -> {
                val parts = upload
                if (parts == null || data.size != PART_LENGTH) return listOf(frame(0x78, byteArrayOf(0, 1)))
                // Keeps the whole frame, because a later dump resends these unchanged.
                parts.add(message)
                listOf(frame(0x78, byteArrayOf(parts.size.toByte(), 0)))
            }
            0x79 -> {
                val parts = upload
                // Cleared before the checks, so after a rejected 79 the next upload must start
                // with 77.
                upload = null
                if (parts == null || parts.size != PARTS - 1 || data.size != LAST_LENGTH) return listOf(frame(0x79, byteArrayOf(0, 2)))
                parts.add(message)
                // The name comes from the first 78; stored presets change only on a later store.
                editBuffer = Preset(nameFrom(parts[0]), parts)
                listOf(frame(0x79, byteArrayOf(0, 0)))
            }
            else -> emptyList()
        }
    }

    private fun loadOrStore(data: ByteArray): List<ByteArray> {
        // Reads the command at data[0] and the number at data[6] and data[7]; bytes 1 to 5 are
        // ignored.
        if (data.size < 8) return emptyList()
        val number = number(data, 6)
        if (number >= presetCount) return emptyList()
        when (data[0].toInt()) {
            0x27 -> {
                editBuffer = presets[number]
                loaded = number
            }
            0x26 -> {
                // The slot and the edit buffer now hold one Preset, which any rename or upload
                // replaces rather than changes.
                presets[number] = editBuffer
                loaded = number
            }
            else -> return emptyList()
        }
        // Storing to preset 300 (2C 02) answers with data 26 2C 02.
        return listOf(frame(0x01, byteArrayOf(data[0], data[6], data[7])))
    }

    private fun nameReply(number: Int): ByteArray =
        frame(0x0D, byteArrayOf((number and 0x7F).toByte(), (number shr 7).toByte()) + nameBytes(presets[number].name))

    private fun dump(number: Int): List<ByteArray> {
        val preset = presets[number]
        // High bits first, the reverse of nameReply: preset 300 gives 02 2C here.
        val header = frame(0x77, byteArrayOf((number shr 7).toByte(), (number and 0x7F).toByte()))
        // The stored messages keep what was uploaded; the first 78 carries the name as stored.
        val first = frame(0x78, nameBytes(preset.name) + body(preset.data[0]).drop(NAME_LENGTH).toByteArray())
        // Eighteen messages in all: the header, the rebuilt first 78, fifteen stored 78s and the
        // stored 79.
        return listOf(header, first) + preset.data.drop(1)
    }

    private fun identity(): ByteArray =
        frame(0x64, byteArrayOf(0x06, 0x02) + HEADER.copyOfRange(1, 5) + byteArrayOf(firmwareMajor.toByte(), firmwareMinor.toByte()))

    /** The rename of the edit buffer: the bytes after the header, unpacked from 7 bits, start 02 A0. */
    private fun unpackRename(message: ByteArray): String? {
        val out = ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        // Starts at the function byte, takes 7 bits per byte and emits a byte whenever 8 are
        // buffered: 01, 28 and any byte below 20 give 02 A0.
        for (i in 5 until message.size - 2) {
            buffer = buffer shl 7 or (message[i].toInt() and 0x7F)
            bits += 7
            if (bits >= 8) {
                bits -= 8
                out.write(buffer shr bits and 0xFF)
                buffer = buffer and ((1 shl bits) - 1)
            }
        }
        val plain = out.toByteArray()
        // A full name at plain bytes 14 to 45 needs at least 53 packed bytes.
        if (plain.size < 14 + NAME_LENGTH || plain[0] != 0x02.toByte() || plain[1] != 0xA0.toByte()) return null
        return String(plain, 14, NAME_LENGTH, Charsets.ISO_8859_1).trim()
    }

    private fun isOwn(message: ByteArray): Boolean {
        if (message.size < 8 || !message.copyOfRange(0, 5).contentEquals(HEADER)) return false
        return checksum(message, message.size - 2) == message[message.size - 2].toInt()
    }

    /** An empty preset: the name field holds "<EMPTY>", every other byte is 0. */
    private fun blankData(): List<ByteArray> =
        List(PARTS) { index ->
            if (index == PARTS - 1) frame(0x79, ByteArray(LAST_LENGTH))
            else frame(0x78, ByteArray(PART_LENGTH) { at -> if (index == 0 && at < NAME_LENGTH) nameBytes(EMPTY)[at] else 0 })
        }

    /** Preset [number]'s data as [name]: its name field, then bytes that differ from preset to preset. */
    private fun namedData(number: Int, name: String): List<ByteArray> =
        List(PARTS) { index ->
            if (index == PARTS - 1) frame(0x79, ByteArray(LAST_LENGTH))
            else frame(0x78, ByteArray(PART_LENGTH) { at -> if (index == 0 && at < NAME_LENGTH) nameBytes(name)[at] else ((number + index + at) and 0x7F).toByte() })
        }

    private fun nameFrom(part: ByteArray): String {
        // Stops at the first zero, so padding never reaches the name.
        val bytes = body(part).take(NAME_LENGTH).takeWhile { it != 0.toByte() }.toByteArray()
        return String(bytes, Charsets.ISO_8859_1).trim().ifEmpty { EMPTY }
    }

    companion object {
        /** The name of an empty preset. */
        const val EMPTY = "<EMPTY>"
        private const val PARTS = 17
        private const val NAME_LENGTH = 32
        private const val PART_LENGTH = 64
        private const val LAST_LENGTH = 2
        private val HEADER = byteArrayOf(0xF0.toByte(), 0x00, 0x01, 0x74, 0x10)

        /**
         * XOR of every byte before end, F0 included, cut to 7 bits so it stays a legal data byte.
         */
        private fun checksum(bytes: ByteArray, end: Int): Int {
            var sum = 0
            for (i in 0 until end) sum = sum xor (bytes[i].toInt() and 0xFF)
            return sum and 0x7F
        }

        /** One message of function [function] carrying [data], with its checksum. */
        fun frame(function: Int, data: ByteArray): ByteArray {
            val body = HEADER + byteArrayOf(function.toByte()) + data
            return body + byteArrayOf(checksum(body, body.size).toByte(), 0xF7.toByte())
        }

        private fun body(message: ByteArray): ByteArray = message.copyOfRange(6, message.size - 2)

        /**
         * Low 7 bits first; top bits are dropped, so 16383 is the largest number.
         */
        private fun number(data: ByteArray, at: Int): Int = (data[at].toInt() and 0x7F) or ((data[at + 1].toInt() and 0x7F) shl 7)

        /**
         * Each character loses its top bit after ISO-8859-1 encoding, so é (E9) becomes i (69);
         * the result is then cut or zero-padded to 32 bytes.
         */
        private fun nameBytes(name: String): ByteArray =
            name.toByteArray(Charsets.ISO_8859_1).map { (it.toInt() and 0x7F).toByte() }.take(NAME_LENGTH).toByteArray()
                .let { it + ByteArray(NAME_LENGTH - it.size) }

        private fun sevenBitPairs(values: List<Int>): ByteArray =
            values.flatMap { listOf((it and 0x7F).toByte(), (it shr 7 and 0x7F).toByte()) }.toByteArray()
    }
}
