package unnamed

/** Stands for a bag of androidx.collection helpers (q = compact a sparse map, l = get). */
object b61 {
    @JvmStatic
    fun q(map: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun l(map: Any?, key: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
