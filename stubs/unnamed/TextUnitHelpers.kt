package unnamed

/** Stands for Compose UI's TextUnit (c = Unspecified, a = equals). */
object TextUnitHelpers {
    @JvmField
    val c: Long = 0L

    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
