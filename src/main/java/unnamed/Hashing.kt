package unnamed

/** Outlined string building of compiled Kotlin (string templates). */
object Hashing {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
