/*
 * Static helpers for Java callers: a keyed context element's plus, get and minusKey, and
 * materializing a modifier against a composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Bridges R8-merged Kotlin helpers; here the CoroutineContext.Element defaults (plus, get, minusKey) for KeyedElement. */
object Collections2 {
    /** Stand-in for an unidentified section composable (RestartLambda kind 0 restarts it); a library internal. */
    @JvmStatic
    fun renderSection(
        flag: Boolean, node: ComposeNode, context: ComposeContext, info: ComposeInfo, slot: ComposeSlot, slot2: ComposeSlot,
        nj: Composer, changed: Int,
    ): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    /**
     * Delegates to the element's own plusContext.
     */
    @JvmStatic
    fun plus(element: KeyedNode, context: CoroutineContext): CoroutineContext = element.plusContext(context)

    /**
     * An element answers only for its own key and gives null for any other, as a one-element
     * context does.
     */
    @JvmStatic
    fun elementFor(element: KeyedNode, key: NodeKey): KeyedNode? = if (element.key == key) element else null

    /**
     * Removing its own key leaves an empty context; any other key leaves the element as it is.
     */
    @JvmStatic
    fun without(element: KeyedNode, key: NodeKey): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

    /**
     * Resolves composed modifiers using the composer's current composition locals.
     */
    @JvmStatic
    fun resolve(nj: Composer, modifier: Modifier): Modifier = nj.materialize(modifier)

    /**
     * Does the same as resolve; the two names can be used interchangeably.
     */
    @JvmStatic
    fun materialize(nj: Composer, modifier: Modifier): Modifier = nj.materialize(modifier)
}
