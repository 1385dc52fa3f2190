package unnamed

/** Stands for Compose UI's lerp of two Colors (in the Oklab color space). */
object ColorMath {
    @JvmStatic
    fun lerp(start: Long, stop: Long, fraction: Float): Long = throw UnsupportedOperationException("stand-in for a library internal")
}
