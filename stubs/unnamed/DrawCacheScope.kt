package unnamed

import androidx.compose.ui.unit.LayoutDirection

/** Stands for Compose UI's CacheDrawScope. */
abstract class DrawCacheScope(@JvmField val cacheParams: Params) : DensityScope {
    /**
     * Abstract in this stub, unlike Compose UI's CacheDrawScope, where onDrawBehind returns a
     * DrawResult.
     */
    abstract fun onDrawBehind(block: DrawBlock): Any?

    interface Params {
        fun size(): Long

        fun getLayoutDirection(): LayoutDirection
    }
}
