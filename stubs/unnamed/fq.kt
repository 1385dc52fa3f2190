package unnamed

/** Stands for Compose ui-graphics' Color constants (g = Unspecified). */
object fq {
    @JvmField
    val g: Long = 16L
}
