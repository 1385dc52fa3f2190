/*
 * Lists the reads a storage calibration makes: the raw table, parsed into areas in table order,
 * then each area's figures and records. An area is always addressed by its position in that list,
 * and recordName works on a record already read.
 */
package unnamed

/**
 * What the Nord storage calibration ([CommonUtils.calibrateAll]) reads from an instrument: the storage table and its
 * areas, each area's figures and the item records stored in it. The Nord driver provides it.
 */
interface StorageReader {
    /** The raw storage table. */
    suspend fun readTable(): ByteArray

    /** The areas the table lists, in table order. */
    fun parseEntries(table: ByteArray): List<StorageArea>

    /** The used/free/total figures of area [index]. */
    suspend fun readFigures(index: Int): AreaFigures

    /** Runs [task] for area [index] (selecting the area first where the instrument needs it). */
    suspend fun runForArea(index: Int, task: AreaFiguresTask): AreaFigures

    /** Every item record stored in area [index]. */
    suspend fun readRecords(index: Int): List<ByteArray>

    /** The content id of [record], or null when it has none. */
    fun recordId(record: ByteArray): Number?

    /** An area of the storage table: its [name] and, where the table gives one, the size of its slots in bytes. */
    class StorageArea(val name: String, val slotSize: Int?)

    companion object {
        /**
         * The name of an item record: the NUL-padded text after the 28-byte item header (payload size, tag, version,
         * save time); empty when the record is no longer than the header.
         */
        @JvmStatic
        fun recordName(record: ByteArray): String {
            // A record of 28 bytes or fewer has no name bytes.
            if (record.size <= 28) return ""
            var end = 28
            // Scans to the first NUL, and without one the name runs to the record's end; if bytes
            // 28 to 31 spell "Bass" and byte 32 is zero, end stops at 32 and "Bass" is returned
            // once surrounding whitespace is trimmed.
            while (end < record.size && record[end] != 0.toByte()) end++
            return String(record, 28, end - 28, Charsets.UTF_8).trim()
        }
    }
}
