package unnamed

/** The locally stored metadata of one preset (b = its category name). */
data class m30(@JvmField val a: String?, @JvmField val b: String?) {
    companion object {
        /** copy with the bits of mask telling which arguments to keep from [original] (1 = keep a). */
        @JvmStatic
        fun a(original: m30, a: String?, b: String?, mask: Int): m30 =
            m30(if (mask and 1 != 0) original.a else a, if (mask and 2 != 0) original.b else b)
    }
}
