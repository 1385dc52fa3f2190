/*
 * Restarts a RetainingStateHolder.RenderContent call when Compose recomposes it, reusing the
 * captured key, content and change flags; the restart's own Int argument is ignored, and only kind
 * 8 exists.
 */
package unnamed

import androidx.compose.runtime.Composer

/** Merged restart lambdas picked by [kind]. 8: RetainingStateHolder.RenderContent(key, content) again. */
class RecomposeBlock(
    @JvmField val holder: RetainingStateHolder,
    @JvmField val key: Any?,
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val changed: Int,
    @JvmField val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(nj: Composer, ignored: Int) {
        when (kind.toInt()) {
            8 -> holder.RenderContent(key, content, nj, MiscUtils.compressBits(changed or 1))
            else -> throw IllegalArgumentException("RecomposeBlock kind $kind")
        }
    }
}
