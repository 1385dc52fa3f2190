package unnamed

/** Stands for a bag of Compose UI accessibility helpers (h = children laid out horizontally, N = set collection item info). */
object ff {
    @JvmStatic
    fun h(children: List<*>): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun N(info: q1, node: vc2) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
