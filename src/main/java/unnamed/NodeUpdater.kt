/*
 * Adapts calls to Compose node-updating helpers: set forwards to Updaters.set, and reuseHash does
 * nothing.
 */
package unnamed

import androidx.compose.runtime.Composer

/**
 * Bridges Compose's node Updater: set = Updater.set(value, block) ([Updaters.set]); reuseHash is the bundled
 * Layout's reconcile step between the key hash and the modifier, which this Compose version does without.
 */
object NodeUpdater {
    /**
     * At run time the cast only checks that block is a Function2, so a block with other parameter
     * types fails only when it is invoked.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun set(block: Function2<*, *, *>, nj: Composer, value: Any?) = Updaters.set(block as Function2<Any?, Any?, Unit>, nj, value)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun reuseHash(nj: Composer) {
    }

    /** Stands for Compose runtime's Updater.update as the copied composer calls it. */
    @JvmStatic
    fun update(setter: Any?, recorder: CompositionRecorder, value: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
