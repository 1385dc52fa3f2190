/*
 * Describes one catalog bank as serializable data. Unless the catalog says otherwise, a bank has
 * 128 writable, non-drum voices, no LSB and no known favorites table.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * One voice bank of a Motif XS catalog entry: where its voices sit in the SysEx address space
 * ([addressHigh], [addressMid], the slot being the low byte), how a program change reaches it
 * ([msb], [lsb]; a null [lsb] means selecting it is not possible), how many voices it holds, whether
 * they are drum kits, whether it is a factory bank the app must not write ([locked]), and the
 * address-mid byte of its favorites table ([favoritesAddressMid], one byte per voice at
 * [addressHigh] [favoritesAddressMid] 00; null when the catalog does not know it).
 */
@Serializable
class MotifXsBank(
    val name: String,
    val addressHigh: Int,
    val addressMid: Int,
    val msb: Int,
    val lsb: Int? = null,
    val size: Int = 128,
    val isDrum: Boolean = false,
    val locked: Boolean = false,
    val favoritesAddressMid: Int? = null,
) {
    /**
     * Returns name unchanged.
     */
    fun displayName(): String = name
}
