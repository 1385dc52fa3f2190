package unnamed

/** Stands for Compose UI's Density. */
interface DensityScope {
    /**
     * Throws; Compose's Density.roundToPx converts using density.
     */
    fun roundToPx(dp: Float): Int = throw UnsupportedOperationException("stand-in for a library internal")
}
