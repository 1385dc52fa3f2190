/*
 * Holds one preset's stored metadata, and copyDefault builds a copy in which each set mask bit
 * keeps the original's field instead of the passed argument.
 */
package unnamed

/** The locally stored metadata of one preset ([category] = its category name). */
data class PresetMetadata(@JvmField val a: String?, @JvmField val category: String?) {
    /**
     * Example: mask 2 gives PresetMetadata(a, original.category), and mask 3 returns both of the
     * original's values.
     */
    companion object {
        /** copy with the bits of mask telling which arguments to keep from [original] (1 = keep a). */
        @JvmStatic
        fun copyDefault(original: PresetMetadata, a: String?, category: String?, mask: Int): PresetMetadata =
            PresetMetadata(if (mask and 1 != 0) original.a else a, if (mask and 2 != 0) original.category else category)
    }
}
