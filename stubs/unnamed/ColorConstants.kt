package unnamed

/** Stands for Compose ui-graphics' Color constants (g = Unspecified). */
object ColorConstants {
    @JvmField
    val g: Long = 16L
}
