/*
 * Decodes each SysEx message by the high nibble of its third byte and gives back at most one
 * reply. It does this under the object's lock, so the worker thread and readers such as voice and
 * favoriteOf see the same memory. dump builds a reply from the committed bank or favorites table
 * at the requested address. store checks an incoming dump's length against its two-byte count, and
 * its checksum through sum, before it files the data in pending by address. The checksum covers
 * the count, address and data bytes. Nothing in banks or tables changes until the commit message
 * arrives. The commit then applies every held entry in the order it came: it replaces a voice's
 * array and copies into a favorites table's existing array. Then it empties pending. select keeps
 * MSB and LSB as they arrive, and only a program number brings a reply.
 */
package unnamed

/**
 * Stands in for a Yamaha Motif XS, on raw USB ([usb]: a vendor-class interface carrying USB-MIDI
 * packets on cable 0, as the catalog's USB entry opens it; product id 0 as that entry has it) or as a
 * USB MIDI device (product id 1, which no USB entry claims, so the catalog finds it by its mode
 * reply). Device number 0. Its voice memory, by SysEx address `0E mm ll`: banks USR1..USR3 at mm 0..2
 * (128 voices), USR DR at 3 (32 drum kits), PRE1 at 10h (128, factory); each voice is [VOICE_SIZE]
 * bytes: the name (20 ASCII bytes), two reserved bytes, the categories (main 1, sub 1, main 2, sub 2;
 * main 16 for none), then sound data. A bank's favorites table, one byte per voice (0 none, 1 both
 * category slots, 2 the first, 3 the second), sits at `0E mm+40h 00`. It answers:
 * - dump requests `F0 43 2n 7F 03 hh mm ll F7`: the bulk dump `F0 43 0n 7F 03 <count hi lo> hh mm ll
 *   <data> <checksum> F7` of that voice or table, nothing for an address it does not have;
 * - bulk dumps to a voice of a user bank or to a table, of the right size and checksum: held
 *   uncommitted and acknowledged with `F0 43 3n 7F 03 hh 00 ll F7`; the empty dump to `11 00 00`
 *   commits what it holds, acknowledged the same way; any other dump is refused with `F0 43 6n <why> F7`
 *   (1 bad size or checksum, 2 a factory bank, 3 an unknown address);
 * - parameter requests `F0 43 3n 7F 03 0A 00 01 F7` (the mode) and `.. 40 00 00 F7` (the firmware
 *   code, [firmwareCode]): the parameter change `F0 43 1n 7F 03 hh mm ll <value> F7`;
 * - the parameter change `F0 43 1n 7F 03 0A 00 01 <mode> F7`: switches the mode (0 Voice, 1
 *   Performance, ...);
 * - voice selection `F0 43 4n 7F 03 65 00 <0 MSB, 1 LSB, 2 program> <value> F7`, only in Voice
 *   mode: the program calls up the voice of MSB/LSB and answers `F0 43 1n 7F 03 65 00 02 <program> F7`.
 * [user1] and [drumKits] name voices of USR1 and USR DR (categories [categories] by USR1 slot),
 * [presets] those of PRE1; the others are empty. [favorites] marks USR1 and PRE1 voices by slot.
 */
class EmulatedMotifXs(
    user1: Map<Int, String> = emptyMap(),
    categories: Map<Int, List<Int>> = emptyMap(),
    drumKits: Map<Int, String> = emptyMap(),
    presets: List<String> = emptyList(),
    favorites: Map<Pair<Int, Int>, Int> = emptyMap(),
    @Volatile var mode: Int = 0,
    private val firmwareCode: Int = 6,
    private val usb: Boolean = false,
) : EmulatedInstrument("Yamaha", "MOTIF XS", 0x0499, if (usb) 0 else 1) {

    override val isMidi: Boolean get() = !usb

    /** Voice banks by address mid byte: its voices and whether it is a factory bank. */
    private val banks = mapOf(
        0 to Array(128) { voice(user1[it], categories[it]) },
        1 to Array(128) { voice(null, null) },
        2 to Array(128) { voice(null, null) },
        3 to Array(32) { voice(drumKits[it], null) },
        PRESET to Array(128) { voice(presets.getOrNull(it), null) },
    )

    /** Favorites tables by the address mid byte of their bank. */
    private val tables = banks.mapValues { (mid, voices) -> ByteArray(voices.size) { favorites[mid to it]?.toByte() ?: 0 } }

    /** Dumps taken but not committed, by address. */
    private val pending = LinkedHashMap<Triple<Int, Int, Int>, ByteArray>()

    private var msb = 0
    private var lsb = 0
    private var program = 0

    /** The voice at [slot] of the bank at address mid [mid], as committed. */
    @Synchronized
    fun voice(mid: Int, slot: Int): ByteArray = banks.getValue(mid)[slot].copyOf()

    /** The name of that voice, or null for an empty one. */
    fun nameOf(mid: Int, slot: Int): String? = String(voice(mid, slot), 0, 20, Charsets.US_ASCII).trim().ifEmpty { null }

    /** The favorites byte of [slot] of the bank at address mid [mid]. */
    @Synchronized
    fun favoriteOf(mid: Int, slot: Int): Int = tables.getValue(mid)[slot].toInt()

    /** Bank MSB, LSB and program of the voice called up last. */
    @Synchronized
    fun selected(): Triple<Int, Int, Int> = Triple(msb, lsb, program)

    @Synchronized
    override fun answer(message: ByteArray): List<ByteArray> {
        val u = message.map { it.toInt() and 0xFF }
        if (u.size < 9 || u[1] != 0x43 || u[2] and 0x0F != DEVICE || u[3] != 0x7F || u[4] != 0x03) return emptyList()
        return when (u[2] shr 4) {
            0 -> listOf(store(u))
            1 -> {
                if (u.size == 10 && u[5] == 0x0A && u[6] == 0 && u[7] == 1) mode = u[8]
                select(u)
            }
            2 -> listOfNotNull(dump(u[5], u[6], u[7]))
            3 -> when (Triple(u[5], u[6], u[7])) {
                Triple(0x0A, 0, 1) -> listOf(parameter(0x0A, 0, 1, mode))
                Triple(0x40, 0, 0) -> listOf(parameter(0x40, 0, 0, firmwareCode))
                else -> emptyList()
            }
            else -> emptyList()
        }
    }

    /** The dump at [hh] [mm] [ll]: a voice or a favorites table, as committed. */
    private fun dump(hh: Int, mm: Int, ll: Int): ByteArray? {
        if (hh != HIGH) return null
        val data = banks[mm]?.getOrNull(ll) ?: tables[mm - TABLES]?.takeIf { ll == 0 } ?: return null
        val out = ByteArray(data.size + 12)
        byteArrayOf(0xF0.toByte(), 0x43, DEVICE.toByte(), 0x7F, 0x03, (data.size shr 7).toByte(), (data.size and 0x7F).toByte(), hh.toByte(), mm.toByte(), ll.toByte())
            .copyInto(out)
        data.copyInto(out, 10)
        out[out.size - 2] = sum(out.map { it.toInt() and 0x7F }).toByte()
        out[out.size - 1] = 0xF7.toByte()
        return out
    }

    /** Takes a bulk dump: held until the commit, which applies everything held. */
    private fun store(u: List<Int>): ByteArray {
        val count = (u[5] shl 7) or u[6]
        if (u.size != count + 12 || sum(u) != u[u.size - 2]) return refusal(1)
        val address = Triple(u[7], u[8], u[9])
        val data = ByteArray(count) { u[10 + it].toByte() }
        when {
            address == COMMIT && count == 0 -> {
                pending.forEach { (at, bytes) -> banks[at.second]?.set(at.third, bytes) ?: bytes.copyInto(tables.getValue(at.second - TABLES)) }
                pending.clear()
            }
            address.first != HIGH -> return refusal(3)
            address.second == PRESET -> return refusal(2)
            address.second in banks && address.third < banks.getValue(address.second).size ->
                if (count == VOICE_SIZE) pending[address] = data else return refusal(1)
            address.second - TABLES in tables && address.third == 0 ->
                if (count == tables.getValue(address.second - TABLES).size) pending[address] = data else return refusal(1)
            else -> return refusal(3)
        }
        return byteArrayOf(0xF0.toByte(), 0x43, (0x30 or DEVICE).toByte(), 0x7F, 0x03, u[7].toByte(), 0, u[9].toByte(), 0xF7.toByte())
    }

    /** Voice selection, heard only in Voice mode; the program change calls the voice up. */
    private fun select(u: List<Int>): List<ByteArray> {
        if (mode != 0 || u.size != 10 || u[5] != 0x65 || u[6] != 0) return emptyList()
        when (u[7]) {
            0 -> msb = u[8]
            1 -> lsb = u[8]
            2 -> {
                program = u[8]
                return listOf(parameter(0x65, 0, 2, program))
            }
        }
        return emptyList()
    }

    private fun parameter(hh: Int, mm: Int, ll: Int, value: Int): ByteArray =
        byteArrayOf(0xF0.toByte(), 0x43, (0x10 or DEVICE).toByte(), 0x7F, 0x03, hh.toByte(), mm.toByte(), ll.toByte(), value.toByte(), 0xF7.toByte())

    private fun refusal(why: Int): ByteArray = byteArrayOf(0xF0.toByte(), 0x43, (0x60 or DEVICE).toByte(), why.toByte(), 0xF7.toByte())

    companion object {
        private const val DEVICE = 0
        private const val HIGH = 0x0E
        private const val PRESET = 0x10
        private const val TABLES = 0x40
        private val COMMIT = Triple(0x11, 0, 0)

        /** Bytes of one voice. */
        const val VOICE_SIZE = 64

        /** What brings the 7-bit sum of the count, address and data of [u] (a whole dump) to a multiple of 128. */
        private fun sum(u: List<Int>): Int = -u.subList(5, u.size - 2).sum() and 0x7F

        /** A voice named [name] (empty for null) with [categories], or none (16 0 16 0), and made-up sound data. */
        private fun voice(name: String?, categories: List<Int>?): ByteArray {
            val bytes = ByteArray(VOICE_SIZE) { if (name == null) 0 else ((it * 29 + name.length) and 0x7F).toByte() }
            (name ?: "").padEnd(20).toByteArray(Charsets.US_ASCII).copyInto(bytes)
            bytes[20] = 0
            bytes[21] = 0
            (categories ?: listOf(16, 0, 16, 0)).forEachIndexed { i, value -> bytes[22 + i] = value.toByte() }
            return bytes
        }
    }
}
