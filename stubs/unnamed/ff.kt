package unnamed

import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Stands for a bag of Compose UI accessibility helpers (h = children laid out horizontally, N = set collection item info). (M = the connection screen's details-panel state, app; D = a catalog hex payload as bytes, app; H = kotlinx launch undispatched) */
object ff {
    @JvmStatic
    fun h(children: List<*>): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun N(info: q1, node: vc2) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /**
     * The connection screen's details-panel state (app): no pending text, no note and no request yet; [onCount]
     * and [setCount] update the screen's counter.
     */
    @JvmStatic
    fun M(viewModel: InstrumentViewModel, onCount: gi0, setCount: vi0, nj: Composer, changed: Int): h32 {
        var panel = nj.O()
        if (panel === xt.a) {
            panel = h32(null, null, object : gi0 {
                override fun a(): Any? = null
            })
            nj.j0(panel)
        }
        return panel as h32
    }

    /** The bytes of a catalog hex payload, as the probe sends them (the echo a port may send back). */
    @JvmStatic
    fun D(hex: String): ByteArray = AsyncRunner.encodePayload(hex)

    /** launch(context, start = UNDISPATCHED, block), as transformLatest starts each block; mask bit 1 means the default context. */
    @JvmStatic
    fun H(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, CoroutineStart.UNDISPATCHED, body)
    }
}
