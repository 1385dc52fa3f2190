/*
 * Applies block to the current node with value only while the composer is inserting, or when value
 * is not equal to the one remembered at this slot.
 */
package unnamed

import androidx.compose.runtime.Composer

/** Bridges Compose's node Updater.set(value, block): remember the value and apply it when it changed. */
object Updaters {
    @JvmStatic
    fun <T> set(block: Function2<Any?, T, Unit>, nj: Composer, value: T) {
        if (nj.inserting || nj.rememberedValue() != value) {
            nj.updateRememberedValue(value)
            nj.apply(value, block)
        }
    }
}
