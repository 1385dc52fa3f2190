package unnamed

import java.io.ByteArrayOutputStream

/**
 * Stands in for a Moog Subsequent 37 on USB (a USB MIDI device; the USB ids are made up, since the
 * catalog finds the model by its Identity Reply, manufacturer 04). It keeps 256 presets, each the
 * 488 bytes of 244 big-endian words the driver reads (name in bytes 0..23, category at byte 50,
 * 119 for none; the last word makes the sum of all words 0), and its settings (268 words: word 2
 * the selected preset, word 30 the MIDI IN channel). It answers:
 * - the Identity Request `F0 7E xx 06 01 F7`, firmware [firmware] in bytes 11..13;
 * - `F0 04 0C 06 00 hi lo ..`: preset hi × 128 + lo as a 756-byte frame `F0 04 0C 02 07 hi lo`,
 *   16 zero bytes, each word as a triple `4h mm ll` (4 + 6 + 6 bits), F7;
 * - `F0 04 0C 06 01 ..`: the settings as an 828-byte frame `F0 04 0C 07 02`, 18 zero bytes, 268
 *   triples, F7;
 * - `F0 04 0C 06 03 ..`: the bulk dump, one message `F0 04 0C 01 07`, 18 zero bytes, then per
 *   preset its 244 triples and 64 zero bytes, F7, sent in pieces over [dumpMillis];
 * - `F0 04 0C 06 04 ..`: the ping (the device report's), answered with the same frame back;
 * - `F0 04 0C 05 01 hi lo ..` (756 bytes): stores the preset if its triples and sum are sound, and
 *   says nothing;
 * - CC 0, CC 32 and program change on its IN channel: selects preset CC32 × 128 + program, unless
 *   [receivesProgramChange] (MIDI menu RCV PGM CHG) is off.
 * [names] and [categories] (byte 50 values) fill presets; the others hold the Init Preset.
 */
class EmulatedSubsequent37(
    names: Map<Int, String> = emptyMap(),
    categories: Map<Int, Int> = emptyMap(),
    private val firmware: String = "1.2.0",
    private val inChannel: Int = 0,
    var receivesProgramChange: Boolean = true,
    /** How many presets the bulk dump carries before its F7; fewer than 256 is a dump cut short. */
    private val dumpPrograms: Int = 256,
    /** How long the bulk dump takes to arrive. */
    private val dumpMillis: Long = 300,
    address: Int = 2,
) : EmulatedInstrument("Moog Music", "Subsequent 37", 0x2B1A, 0x0037, address) {

    private val presets = Array(256) { program(names[it] ?: INIT, categories[it] ?: 119, it) }
    private val settings = IntArray(268).also { it[30] = inChannel }
    private var bankLsb = 0

    /** The name stored in preset [index], without its padding. */
    @Synchronized
    fun nameOf(index: Int): String = String(presets[index], 0, 24, Charsets.US_ASCII).trimEnd()

    /** Byte 50 of preset [index]: its category, counted from the end of the list; 119 for none. */
    @Synchronized
    fun categoryOf(index: Int): Int = presets[index][50].toInt() and 0xFF

    /** The 488 bytes of preset [index]. */
    @Synchronized
    fun program(index: Int): ByteArray = presets[index].copyOf()

    /** The preset selected now. */
    @Synchronized
    fun selectedProgram(): Int = settings[2]

    @Synchronized
    override fun answer(message: ByteArray): List<ByteArray> {
        val u = message.map { it.toInt() and 0xFF }
        if (u.size == 6 && u[1] == 0x7E && u[3] == 6 && u[4] == 1) return listOf(identity())
        if (u.size < 7 || u[1] != 4 || u[2] != 12) return emptyList()
        val index = (u[5] shl 7) or u[6]
        return when (u[3] to u[4]) {
            6 to 0 -> if (index < 256) listOf(frame(2, 7, index, presets[index])) else emptyList()
            6 to 1 -> listOf(settingsFrame())
            6 to 3 -> {
                sendDump()
                emptyList()
            }
            6 to 4 -> listOf(message.copyOf())
            5 to 1 -> {
                val program = if (u.size == 756 && index < 256) words(message, 23, 244) else null
                if (program != null && sum(program, 244) == 0) presets[index] = program
                emptyList()
            }
            else -> emptyList()
        }
    }

    @Synchronized
    override fun answerChannel(message: ByteArray): List<ByteArray> {
        val status = message[0].toInt() and 0xFF
        if (status and 0x0F != inChannel || !receivesProgramChange) return emptyList()
        when (status and 0xF0) {
            0xB0 -> if (message[1].toInt() == 32) bankLsb = message[2].toInt()
            0xC0 -> ((bankLsb shl 7) or message[1].toInt()).let { if (it < 256) settings[2] = it }
        }
        return emptyList()
    }

    private fun identity(): ByteArray {
        val version = firmware.split(".").map { it.toInt().toByte() }
        return byteArrayOf(0xF0.toByte(), 0x7E, 0x7F, 6, 2, 4, 0, 0, 0, 0, 0) + version + byteArrayOf(0xF7.toByte())
    }

    private fun settingsFrame(): ByteArray {
        val bytes = ByteArray(536)
        settings.forEachIndexed { i, word ->
            bytes[i * 2] = (word shr 8).toByte()
            bytes[i * 2 + 1] = word.toByte()
        }
        return byteArrayOf(0xF0.toByte(), 4, 12, 7, 2) + ByteArray(18) + triples(bytes) + byteArrayOf(0xF7.toByte())
    }

    /** The dump, sent straight to the host in ten pieces: the unit is busy until it is through. */
    private fun sendDump() {
        val dump = ByteArrayOutputStream()
        dump.write(byteArrayOf(0xF0.toByte(), 4, 12, 1, 7) + ByteArray(18))
        for (i in 0 until dumpPrograms) {
            dump.write(triples(presets[i]))
            dump.write(ByteArray(64))
        }
        dump.write(0xF7)
        val bytes = dump.toByteArray()
        val piece = bytes.size / 10 + 1
        for (start in bytes.indices step piece) {
            if (start > 0) Thread.sleep(dumpMillis / 10)
            if (pluggedIn) output?.invoke(bytes.copyOfRange(start, minOf(bytes.size, start + piece)))
        }
    }

    companion object {
        /** The name of the preset the unit's Initialize makes, which the app lists as empty. */
        const val INIT = "Init Preset"

        /** Preset [index] named [name] with category byte [category]: made-up sound data, then the sum word. */
        private fun program(name: String, category: Int, index: Int): ByteArray {
            val bytes = ByteArray(488) { ((it * 7 + index) and 0x7F).toByte() }
            name.padEnd(24).toByteArray(Charsets.US_ASCII).copyInto(bytes)
            bytes[50] = category.toByte()
            val last = (0x10000 - sum(bytes, 243)) and 0xFFFF
            bytes[486] = (last shr 8).toByte()
            bytes[487] = last.toByte()
            return bytes
        }

        /** The sum of the first [count] big-endian words of [bytes], 16 bits. */
        private fun sum(bytes: ByteArray, count: Int): Int =
            (0 until count).sumOf { ((bytes[it * 2].toInt() and 0xFF) shl 8) or (bytes[it * 2 + 1].toInt() and 0xFF) } and 0xFFFF

        private fun triples(bytes: ByteArray): ByteArray {
            val out = ByteArray(bytes.size / 2 * 3)
            for (i in 0 until bytes.size / 2) {
                val word = ((bytes[i * 2].toInt() and 0xFF) shl 8) or (bytes[i * 2 + 1].toInt() and 0xFF)
                out[i * 3] = (0x40 or (word shr 12)).toByte()
                out[i * 3 + 1] = ((word shr 6) and 0x3F).toByte()
                out[i * 3 + 2] = (word and 0x3F).toByte()
            }
            return out
        }

        /** [count] triples of [message] from [start] as big-endian words, or null if one is malformed. */
        private fun words(message: ByteArray, start: Int, count: Int): ByteArray? {
            val out = ByteArray(count * 2)
            for (i in 0 until count) {
                val (high, middle, low) = (0..2).map { message[start + i * 3 + it].toInt() and 0xFF }
                if (high and 0xF0 != 0x40 || middle > 0x3F || low > 0x3F) return null
                val word = ((high and 0x0F) shl 12) or (middle shl 6) or low
                out[i * 2] = (word shr 8).toByte()
                out[i * 2 + 1] = word.toByte()
            }
            return out
        }

        private fun frame(a: Int, b: Int, index: Int, program: ByteArray): ByteArray =
            byteArrayOf(0xF0.toByte(), 4, 12, a.toByte(), b.toByte(), (index shr 7).toByte(), (index and 0x7F).toByte()) +
                ByteArray(16) + triples(program) + byteArrayOf(0xF7.toByte())
    }
}
