package unnamed

/** Stands for an androidx.core static int that InsetsCompat reads and drops; unidentified. */
object DroppedInsetsConstant {
    @JvmField
    val a: Int = 0
}
