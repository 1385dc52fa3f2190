package unnamed

/** Stands for Compose ui-graphics' Color equals-impl0. */
object ColorEquals {
    @JvmStatic
    fun a(color: Long, other: Long): Boolean = color == other
}
