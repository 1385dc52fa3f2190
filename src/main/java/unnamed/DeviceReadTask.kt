package unnamed

import android.os.Looper
import android.view.ActionMode

/**
 * Each kind expects owner and argument of specific types and casts them, so a mismatched pairing
 * throws ClassCastException.
 */
class DeviceReadTask(
    val owner: Any?,
    val argument: Any?,
    val kind: Byte
) : suspend () -> Any? {

    /**
     * Kind 8 falls through to the else branch and reads the firmware version; owner stays null
     * because that branch never uses it.
     */
    constructor(instrument: Subsequent37Instrument) : this(null, instrument, 8)

    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val k = owner as PresetEditorHolder
                val e = k.toolbarState
                val a1 = k.view
                val h = ToolbarSignal()
                val lp = argument as ParagraphMeasurer
                // The customizer may replace the callbacks; a null result keeps the defaults.
                var g = ToolbarCallbacks(h, ToolbarAction(k, lp, 0), ToolbarAction(k, lp, 1), a1)
                val b = k.customizer
                if (b != null) {
                    val g1 = b(g)
                    if (g1 != null) {
                        g = g1
                    }
                }
                // The action mode has to be started on the view's own thread.
                if (Looper.myLooper() != a1.handler?.looper) {
                    // The show Runnable is kept on the holder so the finally block can cancel
                    // this same instance with removeCallbacks; each show gets its own callbacks
                    // and signal.
                    val i1 = ShowToolbar(k, g, h, 0)
                    k.showTask = i1
                    a1.post(i1)
                } else {
                    // If no action mode starts, this returns before the try block, so no teardown
                    // runs.
                    val mode = a1.startActionMode(FloatingCallback(g), ActionMode.TYPE_FLOATING) ?: return Unit
                    k.actionMode = mode
                }
                // Wait until the toolbar is dismissed, then tear it down.
                try {
                    // Cancellation also lands in finally, so the toolbar is torn down either way.
                    h.closed.await()
                } finally {
                    e.clear()
                    if (Looper.myLooper() != a1.handler?.looper) {
                        var j1 = k.hideTask
                        if (j1 == null) {
                            j1 = PostedTask(k, 3)
                            k.hideTask = j1
                        }
                        a1.post(j1)
                    } else {
                        k.actionMode?.finish()
                    }
                    val i1 = k.showTask
                    if (i1 != null) {
                        // This drops a posted show that has not run yet, so the toolbar cannot
                        // appear after teardown.
                        a1.removeCallbacks(i1)
                    }
                    k.actionMode = null
                }
                Unit
            }
            1 -> {
                val k = argument as MenuSession
                val c = (owner as MenuSessionHolder).current
                try {
                    // The editor is published only while it is open; finally clears it on close,
                    // failure or cancellation.
                    c.value = k
                    k.closed.await()
                } finally {
                    c.value = null
                }
                Unit
            }
            2 -> {
                val k = owner as ConnectionCoordinator
                k.selectAndConnect((argument as DiscoveredChoice).instrument)
                Unit
            }
            3 -> {
                val k = owner as ConnectionCoordinator
                k.connectDevice((argument as UsbChoice).entry)
                Unit
            }
            4 -> {
                val k = owner as CategoryStore
                val yf = argument as InstrumentHandle
                val categoryId = k.readCategoryId(yf)
                // A missing category gives an empty list rather than a list holding null.
                val comments = categoryId?.let { k.selectionFor(it) }
                LayoutState(listOfNotNull(comments))
            }
            5 -> (owner as InstrumentConnection).loadPreset(argument as InstrumentHandle)
            6 -> {
                val a1 = owner as ProgramsController
                val d = argument as PresetInfo
                a1.startRename(d)
            }
            7 -> {
                val k = owner as Diagnostic
                val ri = argument as Function1<*, *>
                val json = k.run(ri as (String) -> Unit)
                val a1 = json.text
                val b = json.failures
                // Text that is not blank succeeds even when some reads failed; blank text throws
                // whatever the failures.
                if (!a1.isBlank() && !b.isEmpty()) {
                    val a3 = a1.length
                    val a4 = b.size
                    val message = b.keys.joinToString()
                    "Built " + a3 + " characters of JSON; " + a4 + " of its reads failed (" + message + ")."
                } else if (!a1.isBlank()) {
                    val a3 = a1.length
                    "Built " + a3 + " characters of JSON."
                } else {
                    throw IllegalStateException("The device report came back empty.")
                }
            }
            else -> {
                val k1 = (argument as Subsequent37Instrument).transport.link
                // The cast fails if the exchange returns anything other than a ByteArray.
                val bs = k1.exchange(ProgramCodec.IDENTITY_REQUEST, "reading the firmware version", receiveFilter = ProgramCodec::hasPrefix) as ByteArray
                ProgramCodec.toDottedString(bs)
            }
        }
    }
}
