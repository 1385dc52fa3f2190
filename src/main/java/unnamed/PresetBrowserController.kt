/*
 * Holds the browser's selection, two status lines and the listed connection as observable state
 * flows. Plain fields hold the last connection and a selection deferred until connected.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the preset browser consistent across reconnects; EventRouter kind 5 feeds it every
 * connection status. Another instrument resets the browser, the same instrument over a new
 * connection only loses the selection, and a selection asked for while not connected is applied
 * once connected.
 */
class PresetBrowserController {
    /** What the browser shows as selected. */
    class Browser {
        val selected = MutableStateFlow<InstrumentHandle?>(null)

        fun select(handle: InstrumentHandle) {
            selected.value = handle
        }

        fun reset() {
            selected.value = null
        }
    }

    /** A message the browser shows; `post(null)` clears it. */
    class StatusMessage {
        val text = MutableStateFlow<String?>(null)

        fun post(message: String?) {
            text.value = message
        }
    }

    val browser = Browser()
    val connectStatus = StatusMessage()
    /**
     * Connect and disconnect messages are kept apart, so posting one leaves the other as it was.
     */
    val disconnectStatus = StatusMessage()

    /** The instrument the browser lists, the last one connected. */
    val device = MutableStateFlow<InstrumentConnection?>(null)

    var lastDeviceId: String? = null
    var lastDevice: InstrumentConnection? = null
    var pendingSelection: InstrumentHandle? = null

    /**
     * Only replaces the listed connection and leaves the last-device fields and pendingSelection
     * alone; assigning the same connection again emits nothing, because StateFlow ignores equal
     * values.
     */
    fun attach(device: InstrumentConnection) {
        this.device.value = device
    }
}
