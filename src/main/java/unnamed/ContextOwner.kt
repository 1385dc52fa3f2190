package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Bridges kotlinx's CoroutineScope under its renamed name (context = coroutineContext). */
interface ContextOwner : CoroutineScope {
    val context: CoroutineContext

    override val coroutineContext: CoroutineContext
        get() = context

    fun scopeContext(): CoroutineContext = context
}
