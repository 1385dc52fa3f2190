/*
 * Folds the 64-bit key hash with Long.hashCode, the XOR of its two halves, so 0x100000002 gives 3.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/** Bridges Compose's currentCompositeKeyHash: the composer's compositeKeyHashCode folded to an Int. */
object ComposerHelper {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun currentCompoundKeyHash(nj: Composer): Int = nj.compositeKeyHashCode.hashCode()
}
