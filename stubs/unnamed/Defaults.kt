package unnamed

/** Stands for the unidentified library holder of [Fallback] that RetainingStateHolder reads. */
object Defaults {
    @JvmField
    val fallback = Fallback()
}
