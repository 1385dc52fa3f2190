/*
 * Holds one preset's joined dump and its messages, and describes how two dumps differ.
 */
package unnamed

/**
 * An Axe-Fx III preset as the unit sends and takes it: [data] is all of its SysEx messages joined,
 * [parts] every message but the last, and [last] the message that makes the unit accept it.
 */
class PresetBundle(val data: ByteArray, val parts: List<ByteArray>, val last: ByteArray) {
    /** What changed from this preset to [other], or null when both hold the same bytes. */
    fun differenceFrom(other: PresetBundle): String? {
        if (data.contentEquals(other.data)) return null
        if (data.size != other.data.size) return "${data.size} bytes became ${other.data.size}"
        val changed = data.indices.filter { data[it] != other.data[it] }
        // Equal sizes with unequal content guarantee a differing byte: if offsets 5 and 9 differ,
        // the result is "2 bytes changed, the first at offset 5".
        return "${changed.size} bytes changed, the first at offset ${changed.first()}"
    }
}
