package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

/** Bridges kotlinx.coroutines' async builder as ConfiguredRequest calls it. */
object Launchers {
    /**
     * Mask 1 leaves the context at its default but not the start, which the copy dropped: the
     * collector starts undispatched, so it listens before the request goes out.
     */
    fun async(scope: CoroutineScope?, block: suspend CoroutineScope.() -> Any?, mask: Int): AnyDeferred =
        scope!!.async(start = if (mask and 2 == 0) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT, block = block)
}
