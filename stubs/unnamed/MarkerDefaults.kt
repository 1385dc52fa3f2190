package unnamed

/** Stands for the unidentified library holder of [SharedMarker]. */
object MarkerDefaults {
    @JvmField
    val shared = SharedMarker()
}
