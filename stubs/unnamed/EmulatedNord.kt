/*
 * Replaces the SysEx path with its own framing. receiveBulk appends each bulk transfer to input
 * and cuts off every complete frame by its leading big-endian length. It keeps any unfinished tail
 * for the next transfer, and a length under 18 discards everything buffered. Each frame is added
 * to received and answered on the calling thread rather than the worker, so its reply goes out
 * before receiveBulk returns. answerFrame checks the trailing sum, reads arguments as ints from
 * offset 16 and dispatches on the sub-op. It then wraps the payload with frame, which always
 * writes version 1 and computes a new sum. memory holds the bank count times pages*8 nullable
 * Program slots, and edit, transfer and swap share the status codes. area is set by the 0x30
 * request and is the bank that the cursor and item reads use. bulkReply passes frames through
 * unchanged, and answer replies to no SysEx.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Stands in for a Nord on USB (the catalog's ids, vendor 0x0FFC, product 0; a vendor-class interface, not
 * USB MIDI). Its bulk transfers carry the driver's frames as they are, not USB-MIDI packets: length,
 * protocol, version and sub-op as big-endian ints, the payload, then the 16-bit byte sum of what comes
 * before; a frame with a wrong sum is ignored. It answers each request (sub-op n) with sub-op n + 1 and a
 * payload that starts with a status int (0 done, 1 empty slot, 2 no such program or area, 4 target holds a
 * program), as DeviceCommand lists the commands, from its memory: [banks] banks of [pages] pages of 8
 * programs, each a name, category id, content id, data size, tag, version and save time, or none. Edits
 * change the memory, and edited programs get the save time of the edit. Item records are the 28-byte
 * header (content id, category id, program number in its bank, data size, tag, version, save time) and the
 * NUL-ended name. Its storage table has one area per bank ("Bank A"..), with 256-byte blocks; an area's
 * figures count the blocks its programs fill. The cursor walks an area (the bank GET_ITEM_COUNT chose)
 * page by page: handle n is page n. [programs] fill slots by number in bank A (name and category id).
 */
class EmulatedNord(
    programs: Map<Int, Pair<String, Int>> = emptyMap(),
    val banks: Int = 4,
    val pages: Int = 5,
    private val firmware: String = "3.10",
) : EmulatedInstrument("Clavia", "Nord", 0x0FFC, 0x0000, 3) {

    class Program(val name: String, val category: Int, val contentId: Int, val size: Int, val version: Int, val saved: Int)

    private val slotsPerBank = pages * 8
    private val memory = Array(banks) { arrayOfNulls<Program>(slotsPerBank) }.also { memory ->
        programs.forEach { (slot, named) ->
            memory[0][slot] = Program(named.first, named.second, 0x4E000000 + slot, 600 + 100 * (slot % 7), 1205, 0)
        }
    }
    private var loaded = Pair(0, 0)
    private var area = 0
    private val input = ByteArrayOutputStream()

    override val isMidi: Boolean get() = false

    /** The program in [bank], [slot], or null for an empty slot. */
    @Synchronized
    fun program(bank: Int, slot: Int): Program? = memory[bank][slot]

    /** Clears [bank], [slot] as the unit's own panel does, with no word to the host. */
    @Synchronized
    fun erase(bank: Int, slot: Int) {
        memory[bank][slot] = null
    }

    /** The bank and slot loaded now. */
    @Synchronized
    fun loaded(): Pair<Int, Int> = loaded

    override fun answer(message: ByteArray): List<ByteArray> = emptyList()

    override fun bulkReply(reply: ByteArray): ByteArray = reply

    override fun receiveBulk(bytes: ByteArray, count: Int) {
        if (!pluggedIn) return
        val frames = ArrayList<ByteArray>()
        synchronized(input) {
            input.write(bytes, 0, count)
            var pending = input.toByteArray()
            while (pending.size >= 4) {
                val length = ByteBuffer.wrap(pending).getInt(0)
                if (length < 18) {
                    pending = ByteArray(0)
                } else if (pending.size >= length) {
                    frames.add(pending.copyOf(length))
                    pending = pending.copyOfRange(length, pending.size)
                } else {
                    break
                }
            }
            input.reset()
            input.write(pending)
        }
        for (frame in frames) {
            received.add(frame)
            val reply = answerFrame(frame) ?: continue
            if (pluggedIn) output?.invoke(reply)
        }
    }

    @Synchronized
    private fun answerFrame(frame: ByteArray): ByteArray? {
        val length = frame.size
        val sum = frame.copyOf(length - 2).sumOf { it.toInt() and 0xFF } and 0xFFFF
        if (sum != ((frame[length - 2].toInt() and 0xFF) shl 8 or (frame[length - 1].toInt() and 0xFF))) return null
        val head = ByteBuffer.wrap(frame)
        val protocol = head.getInt(4)
        val subOp = head.getInt(12)
        val args = ByteBuffer.wrap(frame, 16, length - 18)
        val payload = ByteArrayOutputStream()
        val out = { value: Int -> payload.write(ByteBuffer.allocate(4).putInt(value).array()) }
        when (subOp) {
            0x02 -> {
                out(0)
                payload.write(firmware.toByteArray(Charsets.UTF_8) + ByteArray(4))
            }
            0x10 -> {
                val bank = args.int
                val slot = args.int
                out(if (exists(bank, slot)) 0 else 2)
                if (exists(bank, slot)) loaded = Pair(bank, slot)
            }
            0x12 -> {
                val bank = args.int
                val slot = args.int
                val program = if (exists(bank, slot)) memory[bank][slot] else null
                out(if (!exists(bank, slot)) 2 else if (program == null) 1 else 0)
                if (program != null) payload.write(record(slot, program))
            }
            0x20 -> out(edit(args.int, args.int) { _, _, _ -> null })
            0x22 -> {
                val bank = args.int
                val slot = args.int
                val name = ByteArray(args.int).also { args.get(it) }.toString(Charsets.UTF_8)
                out(edit(bank, slot) { _, _, p -> Program(name, p.category, p.contentId, p.size, p.version, now()) })
            }
            0x24, 0x26 -> out(transfer(args.int, args.int, args.int, args.int, subOp == 0x24))
            0x28 -> out(swap(args.int, args.int, args.int, args.int))
            0x2A -> {
                val bank = args.int
                val slot = args.int
                val category = args.int
                out(edit(bank, slot) { _, _, p -> Program(p.name, category, p.contentId, p.size, p.version, now()) })
            }
            0x30 -> {
                val bank = args.int
                if (bank !in 0 until banks) {
                    out(2)
                } else {
                    area = bank
                    out(0)
                    out(memory[bank].count { it != null })
                }
            }
            0x32 -> {
                val page = args.int
                val cursor = args.int
                val next = if (page !in 0 until pages) null else
                    (page * 8 until page * 8 + 8).firstOrNull { it > cursor && memory[area][it] != null }
                out(if (next == null) 1 else 0)
                out(cursor)
                out(next ?: -1)
            }
            0x34 -> {
                args.int
                val slot = args.int
                memory[area].getOrNull(slot)?.let { payload.write(record(slot, it)) }
            }
            0x36 -> {
                out(0)
                out(banks)
                for (bank in 0 until banks) {
                    out(BLOCK)
                    payload.write(("Bank " + ('A' + bank)).toByteArray(Charsets.UTF_8).copyOf(16))
                }
            }
            0x38 -> {
                val bank = args.int
                if (bank !in 0 until banks) {
                    out(2)
                } else {
                    val used = memory[bank].sumOf { p -> p?.let { (it.size + BLOCK - 1) / BLOCK } ?: 0 }
                    out(0)
                    out(AREA_BLOCKS)
                    out(used)
                    out(AREA_BLOCKS - used)
                    out(1)
                    out(memory[bank].count { it != null })
                }
            }
            else -> return null
        }
        return frame(protocol, subOp + 1, payload.toByteArray())
    }

    private fun exists(bank: Int, slot: Int) = bank in 0 until banks && slot in 0 until slotsPerBank

    /** Replaces the program at [bank], [slot] by [change] of it (null deletes it): 2 when there is no such slot, 1 when it is empty. */
    private fun edit(bank: Int, slot: Int, change: (Int, Int, Program) -> Program?): Int {
        if (!exists(bank, slot)) return 2
        val program = memory[bank][slot] ?: return 1
        memory[bank][slot] = change(bank, slot, program)
        return 0
    }

    private fun transfer(bank: Int, slot: Int, toBank: Int, toSlot: Int, move: Boolean): Int {
        if (!exists(bank, slot) || !exists(toBank, toSlot)) return 2
        val program = memory[bank][slot] ?: return 1
        if (memory[toBank][toSlot] != null) return 4
        memory[toBank][toSlot] = Program(program.name, program.category, program.contentId, program.size, program.version, now())
        if (move) memory[bank][slot] = null
        return 0
    }

    private fun swap(bank: Int, slot: Int, toBank: Int, toSlot: Int): Int {
        if (!exists(bank, slot) || !exists(toBank, toSlot)) return 2
        val first = memory[bank][slot] ?: return 1
        val second = memory[toBank][toSlot] ?: return 1
        memory[bank][slot] = second
        memory[toBank][toSlot] = first
        return 0
    }

    private fun record(slot: Int, program: Program): ByteArray {
        val header = ByteBuffer.allocate(28)
            .putInt(program.contentId).putInt(program.category).putInt(slot).putInt(program.size)
            .put(TAG.toByteArray(Charsets.UTF_8).copyOf(4)).putInt(program.version).putInt(program.saved)
        return header.array() + program.name.toByteArray(Charsets.UTF_8) + ByteArray(1)
    }

    private fun frame(protocol: Int, subOp: Int, payload: ByteArray): ByteArray {
        val body = ByteBuffer.allocate(payload.size + 16).putInt(payload.size + 18).putInt(protocol).putInt(1)
            .putInt(subOp).put(payload).array()
        val sum = body.sumOf { it.toInt() and 0xFF } and 0xFFFF
        return body + byteArrayOf((sum shr 8).toByte(), sum.toByte())
    }

    private fun now(): Int = (System.currentTimeMillis() / 1000).toInt()

    private companion object {
        const val TAG = "prog"
        const val BLOCK = 256
        const val AREA_BLOCKS = 2048
    }
}
