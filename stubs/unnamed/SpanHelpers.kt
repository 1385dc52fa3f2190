/*
 * N, O and P throw instead of setting spans, and U ignores dispatchNeeded and dispatcher: it calls
 * the public withStateAtLeast, which picks its own dispatcher, while lifecycle's slow path uses
 * the ones passed in.
 */
package unnamed
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalResources

import android.text.Spannable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Stands for a bag of Compose ui-text span setters (N = color, O = font size, P = locale list). (S/T = stringResource: real Compose;
 * U = lifecycle withStateAtLeast(RESUMED): real) */
object SpanHelpers {
    @JvmStatic
    fun N(spannable: Spannable, color: Long, start: Int, end: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun O(spannable: Spannable, fontSize: Long, density: Any?, start: Int, end: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun P(spannable: Spannable, locales: Any?, start: Int, end: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** stringResource(id) (real Compose: read from LocalResources). */
    @JvmStatic
    fun S(id: Int, nj: Composer): String = nj.j(LocalResources).getString(id)

    /** stringResource(id, *args) (real Compose). */
    @JvmStatic
    fun T(id: Int, args: Array<Any?>, nj: Composer): String = nj.j(LocalResources).getString(id, *args)

    /**
     * The slow path of lifecycle's withStateAtLeast(RESUMED) { block() } (real lifecycle-runtime), started on
     * [completion]: returns the block's result or COROUTINE_SUSPENDED.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun U(lifecycle: Lifecycle, dispatchNeeded: Boolean, dispatcher: CoroutineDispatcher, block: () -> Any?, completion: Continuation<Any?>): Any? =
        suspend { lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) { block() } }
            .startCoroutineUninterceptedOrReturn(completion)
}
