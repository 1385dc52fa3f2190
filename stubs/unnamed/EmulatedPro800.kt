package unnamed

import java.io.ByteArrayOutputStream

/**
 * Stands in for a Behringer Pro 800 on USB (a USB MIDI device; the product id is made up, since the
 * catalog finds the model by its Identity Reply, manufacturer 00 20 32). It keeps 400 programs, each a
 * record (format version, the 16-byte name, sound data) or none for an empty slot, and its settings
 * record (selected program, 2 bytes little-endian; bank, 1 byte; firmware, 3 bytes; the unit's name,
 * 16 bytes). Records travel packed: each group of up to 7 bytes follows a byte with their top bits.
 * After the header `F0 00 20 32 7F` it answers, as the driver's Pro800Sysex lays the messages out:
 * - `01 lo hi <packed record> F7`: stores the record into program lo + 128 × hi (an empty one clears
 *   it); into 510, the settings, it takes the selected program and bank. No answer;
 * - `02 lo hi F7`: the dump `03 lo hi status <packed record> F7`, no record for an empty slot, status 1
 *   for a program it does not have; `02 F7` (the status read): `03 lo hi 00 F7` of the selected program;
 * - `04 op arg F7`: `05 op status F7`; op 50 confirms the selection, status 0 when the selected program
 *   holds a record, 2 when it is empty; any other op gets status 1; `04 F7` (the version read):
 *   `05 <format version of its records> F7`;
 * - `06 F7` (its name) and `08 00 F7` (its firmware): `n+1 <the query's arguments> <510 lo hi> 00` and
 *   the settings field, the name's bytes or the three version bytes, then F7;
 * - the Identity Request `F0 7E xx 06 01 F7`, with the firmware in its version bytes.
 * [names] fill programs; the others are empty.
 */
class EmulatedPro800(
    names: Map<Int, String> = emptyMap(),
    unitName: String = "Pro 800",
    firmware: String = "1.2.3",
    address: Int = 2,
) : EmulatedInstrument("Behringer", "Pro 800", 0x1397, 0x0800, address) {

    private val programs = arrayOfNulls<ByteArray>(400).also { names.forEach { (index, name) -> it[index] = record(name, index) } }
    private val settings = ByteArray(22).also {
        firmware.split(".").forEachIndexed { i, part -> it[3 + i] = part.toInt().toByte() }
        unitName.toByteArray(Charsets.US_ASCII).copyInto(it, 6, 0, minOf(16, unitName.length))
    }

    /** The record of [program], or null for an empty slot. */
    @Synchronized
    fun program(program: Int): ByteArray? = programs[program]?.copyOf()

    /** The name in [program]'s record, or null for an empty slot. */
    @Synchronized
    fun nameOf(program: Int): String? = programs[program]?.let { String(it, 1, 16, Charsets.US_ASCII).trimEnd('\u0000', ' ') }

    /** The program selected now. */
    @Synchronized
    fun selectedProgram(): Int = field(0, 2)

    @Synchronized
    override fun answer(message: ByteArray): List<ByteArray> {
        val u = message.map { it.toInt() and 0xFF }
        if (u.size == 6 && u[1] == 0x7E && u[3] == 6 && u[4] == 1) return listOf(identity())
        if (u.size < 7 || (0 until 5).any { u[it] != HEADER[it] }) return emptyList()
        val args = u.subList(6, u.size - 1)
        return when (u[5]) {
            1 -> {
                if (args.size >= 2) store(args[0] or (args[1] shl 7), unpack(message.copyOfRange(8, message.size - 1)))
                emptyList()
            }
            2 -> listOf(if (args.size >= 2) dump(args[0] or (args[1] shl 7)) else reply(3, selectedProgram(), 0))
            4 -> listOf(if (args.size >= 2) reply(5, args[0], command(args[0])) else reply(5, FORMAT))
            6 -> listOf(reply(7, *args.toIntArray(), 510 and 0x7F, 510 shr 7, 0) + settings.copyOfRange(6, 22).takeWhile { it != 0.toByte() })
            8 -> listOf(reply(9, *args.toIntArray(), 510 and 0x7F, 510 shr 7, 0) + settings.copyOfRange(3, 6))
            else -> emptyList()
        }.map { it + END }
    }

    private fun store(program: Int, record: ByteArray) {
        when {
            program == 510 && record.size >= 3 -> record.copyInto(settings, 0, 0, 3)
            program < 400 -> programs[program] = record.takeIf { it.isNotEmpty() }
        }
    }

    private fun dump(program: Int): ByteArray {
        val record = when {
            program == 510 -> settings
            program < 400 -> programs[program] ?: return reply(3, program and 0x7F, program shr 7, 0)
            else -> return reply(3, program and 0x7F, program shr 7, 1)
        }
        return reply(3, program and 0x7F, program shr 7, 0) + pack(record)
    }

    /** The status of command [op]: 50 confirms the selection, which needs a record in the selected program. */
    private fun command(op: Int): Int = when {
        op != 50 -> 1
        programs.getOrNull(selectedProgram()) != null -> 0
        else -> 2
    }

    private fun field(offset: Int, size: Int): Int = (size - 1 downTo 0).fold(0) { value, i -> (value shl 8) or (settings[offset + i].toInt() and 0xFF) }

    private fun identity(): ByteArray {
        val version = settings.copyOfRange(3, 6)
        return byteArrayOf(0xF0.toByte(), 0x7E, 0x7F, 6, 2, 0, 0x20, 0x32, 0, 0, 0, 0) + version + byteArrayOf(0, 0xF7.toByte())
    }

    companion object {
        private val HEADER = intArrayOf(0xF0, 0x00, 0x20, 0x32, 0x7F)
        private val END = byteArrayOf(0xF7.toByte())

        /** The format version of the records it makes. */
        const val FORMAT = 2

        /** The header, then [bytes] (no F7). */
        private fun reply(vararg bytes: Int): ByteArray = ByteArray(HEADER.size + bytes.size) { (if (it < HEADER.size) HEADER[it] else bytes[it - HEADER.size]).toByte() }

        /** Program [index] named [name]: the format version, the name, then made-up sound data with top bits set. */
        private fun record(name: String, index: Int): ByteArray {
            val bytes = ByteArray(1 + 16 + 40) { ((it * 37 + index) and 0xFF).toByte() }
            bytes[0] = FORMAT.toByte()
            ByteArray(16).also { name.toByteArray(Charsets.US_ASCII).copyInto(it, 0, 0, minOf(16, name.length)) }.copyInto(bytes, 1)
            return bytes
        }

        private fun pack(data: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            for (start in data.indices step 7) {
                val group = data.copyOfRange(start, minOf(start + 7, data.size))
                out.write(group.foldIndexed(0) { i, bits, b -> if (b.toInt() and 0x80 != 0) bits or (1 shl i) else bits })
                group.forEach { out.write(it.toInt() and 0x7F) }
            }
            return out.toByteArray()
        }

        private fun unpack(packed: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            for (start in packed.indices step 8) {
                val bits = packed[start].toInt()
                for (i in start + 1 until minOf(start + 8, packed.size)) {
                    out.write((packed[i].toInt() and 0x7F) or if (bits shr (i - start - 1) and 1 != 0) 0x80 else 0)
                }
            }
            return out.toByteArray()
        }
    }
}
