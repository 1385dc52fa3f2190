/*
 * Static helpers for Java callers: list builders, coroutine-context checks, modifier
 * materialisation, StateFlow collection, composable calls, and two helpers that throw on count or
 * index overflow.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * Bridges kotlin/kotlinx/Compose functions: M = listOfNotNull, N = listOf(vararg), x = CoroutineContext.ensureActive, Q = materialize (the modifier's composed parts),
 * s = StateFlow.collectAsState, J = CoroutineContext.isActive, i = run a composable slot, a0/b0 = the count/index overflow throws.
 */
object ag {
    @JvmStatic
    fun M(element: Any?): List<Any?> = listOfNotNull(element)

    /**
     * asList wraps the array without copying it, so later writes to the array show through the
     * list.
     */
    @JvmStatic
    fun <T> N(elements: Array<T>): List<T> = elements.asList()

    /**
     * Throws CancellationException when the context's job is cancelled, and returns normally when
     * the context has no job; J likewise answers true when there is no job.
     */
    @JvmStatic
    fun x(context: CoroutineContext) = context.ensureActive()

    @JvmStatic
    fun Q(nj: Composer, modifier: Modifier): Modifier = nj.materialize(modifier)

    @JvmStatic
    fun s(flow: StateFlow<*>, nj: Composer): State<Any?> {
        var state: State<Any?>? = null
        // collectAsState must run as a composable, so it is called through call with the caller's
        // composer, and the State is passed out through the local variable.
        call(nj) { state = flow.collectAsState() }
        // The !! holds because call runs the lambda synchronously before it returns.
        return state!!
    }

    /** Composes [content], a composable lambda. */
    @JvmStatic
    fun i(content: Any, nj: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, changed)
    }

    @JvmStatic
    fun a0(): Nothing = throw ArithmeticException("Count overflow has happened.")

    @JvmStatic
    fun b0(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /**
     * The composable lambda is cast to a function taking a Composer and an Int and invoked with
     * changed flags of 0; a lambda of another shape throws ClassCastException, as it does in i.
     */
    private fun call(nj: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    @JvmStatic
    fun J(context: CoroutineContext): Boolean = context.isActive
}
