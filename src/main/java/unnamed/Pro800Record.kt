/*
 * Wraps one unpacked record and reads its name and format version at the offsets Pro800Preset
 * gives.
 */
package unnamed

/** One unpacked Pro 800 preset record; an empty [data] is an empty slot. */
class Pro800Record(val data: ByteArray) : SlotItem {
    override val isEmpty: Boolean
        get() = data.isEmpty()

    override val name: String?
        get() {
            if (isEmpty) return null
            val offset = Pro800Preset.nameOffset
            // A record holding only the format byte has a blank name, unlike an empty slot, whose
            // name is null.
            if (offset >= data.size) return ""
            // The name ends at 16 bytes or at the record's end, so a 10-byte record yields bytes 1
            // to 9.
            val end = minOf(offset + 16, data.size)
            return NameText.sanitize(String(data, offset, end - offset, Charsets.US_ASCII)).trim()
        }

    /** The record's format version, 0 when it is too short to say. */
    fun format(): Int {
        val field = Pro800Preset.formatVersionField
        // readField is used only when the record holds the whole field, which means at least one
        // byte here.
        return if (data.size >= field.offset + field.size) SysexFields.readField(data, field.offset, field.size) else 0
    }
}
