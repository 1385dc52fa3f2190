/*
 * Reads the instrument's storage layout through device commands. readTable fetches the raw table,
 * and parseEntries splits it into named areas. readFigures, readRecords and recordId then fetch
 * each area's numbers, items and item ids on request. Every reply is logged through recordResponse
 * before it is checked.
 */
package unnamed

import java.nio.ByteBuffer

/**
 * The Nord's side of the storage calibration ([CommonUtils.calibrateAll]): its storage table lists one
 * area per bank, each area's figures come from AREA_FIGURES, and an area's item records from the cursor
 * walk of that bank.
 */
class NordStorageReader(private val device: NordDevice) : StorageReader {
    override suspend fun readTable(): ByteArray {
        val payload = device.sendCommand(DeviceCommand.STORAGE_TABLE, ByteArray(0)).payload
        device.recordResponse("storage-table", payload, 0, 0, false)
        // The first four payload bytes are dropped, so parseEntries sees the area count at offset
        // 0.
        return payload.copyOfRange(4, payload.size)
    }

    /** The table: an area count, then per area its slot size (0 when it has none) and a 16-byte NUL-padded name. */
    override fun parseEntries(table: ByteArray): List<StorageReader.StorageArea> {
        val count = u32At(0, table)
        // Each area takes 20 bytes after the 4-byte count, so two areas need at least 44 bytes.
        if (table.size < 4 + count * 20) {
            throw DeviceException("The Nord's storage table is ${table.size} bytes, too short for $count areas.")
        }
        return (0 until count).map { index ->
            val at = 4 + index * 20
            val name = String(table, at + 4, 16, Charsets.UTF_8).trimEnd('\u0000')
            // A slot size of 0 becomes null, marking an area without slots.
            StorageReader.StorageArea(name, u32At(at, table).takeIf { it > 0 })
        }
    }

    override suspend fun readFigures(index: Int): AreaFigures {
        // The area index goes out as four big-endian bytes, which is ByteBuffer's default order.
        val payload = device.sendCommand(DeviceCommand.AREA_FIGURES, ByteBuffer.allocate(4).putInt(index).array()).payload
        device.recordResponse("area-figures", payload, index, 0, false)
        if (payload.size < 24) throw DeviceException("The Nord's figures of area $index are ${payload.size} bytes, too short.")
        // The first four payload bytes are skipped, and the five figures follow at offsets 4
        // through 20.
        return AreaFigures(u32At(4, payload), u32At(8, payload), u32At(12, payload), u32At(16, payload), u32At(20, payload))
    }

    /** AREA_FIGURES names the area itself, so nothing is selected first. */
    override suspend fun runForArea(index: Int, task: AreaFiguresTask): AreaFigures = task()

    override suspend fun readRecords(index: Int): List<ByteArray> = device.readItems(index)

    override fun recordId(record: ByteArray): Number? = device.itemIdOf(record)
}
