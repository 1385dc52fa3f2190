package unnamed

import androidx.compose.runtime.Composer

/** Stands for a bag of Compose UI accessibility helpers (h = children laid out horizontally, N = set collection item info). (M = the connection screen's details-panel state, app) */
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
}
