/*
 * Runs one of several suspendable device and UI jobs, chosen by kind, and casts owner and argument
 * to whatever that kind expects. Kinds 0 and 1 keep a floating toolbar or a menu session alive
 * until its closed signal completes. Kinds 2 to 6 hand the argument to a coordinator, editor,
 * connection or controller, kind 7 summarises a diagnostic report, and any other kind reads the
 * firmware version. The caller must pair kind with matching owner and argument types, or invoke
 * fails with ClassCastException.
 */
package unnamed

import android.os.Looper
import android.view.ActionMode

class DeviceReadTask(
    val owner: Any?,
    val argument: Any?,
    val kind: Byte
) : suspend () -> Any? {

    /**
     * Builds the firmware-version job: kind 8 falls to the else branch, which reads only argument,
     * so owner can be null.
     */
    constructor(instrument: Subsequent37Instrument) : this(null, instrument, 8)

    override suspend fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val holder = owner as PresetEditorHolder
                val toolbarState = holder.toolbarState
                val view = holder.view
                val signal = ToolbarSignal()
                val measurer = argument as ParagraphMeasurer
                // ToolbarAction 0 and 1 share the holder and measurer and differ only by their
                // index.
                var callbacks = ToolbarCallbacks(signal, ToolbarAction(holder, measurer, 0), ToolbarAction(holder, measurer, 1), view)
                val customizer = holder.customizer
                if (customizer != null) {
                    // A customizer may replace the default callbacks; if it returns null, the
                    // defaults are kept.
                    val customized = customizer(callbacks)
                    if (customized != null) {
                        callbacks = customized
                    }
                }
                // The action mode has to be started on the view's own thread.
                if (Looper.myLooper() != view.handler?.looper) {
                    // The show Runnable is kept on the holder so the finally block can cancel
                    // this same instance with removeCallbacks; each show gets its own callbacks
                    // and signal.
                    val showTask = ShowToolbar(holder, callbacks, signal, 0)
                    holder.showTask = showTask
                    view.post(showTask)
                } else {
                    // If the view refuses the action mode, the job ends here, before the try, so
                    // no cleanup runs and actionMode is left as it was.
                    val mode = view.startActionMode(FloatingCallback(callbacks), ActionMode.TYPE_FLOATING) ?: return Unit
                    holder.actionMode = mode
                }
                // Wait until the toolbar is dismissed, then tear it down.
                try {
                    // Suspends until the toolbar reports that it closed; cancelling this coroutine
                    // also reaches the finally block.
                    signal.closed.await()
                } finally {
                    toolbarState.clear()
                    // Teardown mirrors the show step. Off the view thread, the hide is posted and
                    // one PostedTask is reused per holder; on the view thread, the mode is
                    // finished directly.
                    if (Looper.myLooper() != view.handler?.looper) {
                        var hideTask = holder.hideTask
                        if (hideTask == null) {
                            hideTask = PostedTask(holder, 3)
                            holder.hideTask = hideTask
                        }
                        view.post(hideTask)
                    } else {
                        holder.actionMode?.finish()
                    }
                    // Drops a still-pending show, so the toolbar cannot appear after the job has
                    // ended.
                    val showTask = holder.showTask
                    if (showTask != null) {
                        view.removeCallbacks(showTask)
                    }
                    holder.actionMode = null
                }
                Unit
            }
            1 -> {
                val session = argument as MenuSession
                val current = (owner as MenuSessionHolder).current
                // The session is published only while this job waits, and the finally clears it
                // even when the wait is cancelled.
                try {
                    current.value = session
                    session.closed.await()
                } finally {
                    current.value = null
                }
                Unit
            }
            2 -> {
                val coordinator = owner as ConnectionCoordinator
                coordinator.selectAndConnect((argument as DiscoveredChoice).instrument)
                Unit
            }
            3 -> {
                val coordinator = owner as ConnectionCoordinator
                coordinator.connectDevice((argument as UsbChoice).entry)
                Unit
            }
            4 -> {
                val editor = owner as NordCategoryEditor
                val key = argument as InstrumentHandle
                val categoryId = editor.readCategoryId(key)
                // With no category id the assignment is empty; otherwise it holds the one
                // selection, or is empty if selectionFor returns null.
                val selection = categoryId?.let { editor.selectionFor(it) }
                CategoryAssignment(listOfNotNull(selection))
            }
            5 -> (owner as InstrumentConnection).loadPreset(argument as InstrumentHandle)
            6 -> {
                val controller = owner as ProgramsController
                val preset = argument as PresetInfo
                controller.startRename(preset)
            }
            7 -> {
                val report = owner as Diagnostic
                val progress = argument as Function1<*, *>
                val json = report.run(progress as (String) -> Unit)
                val text = json.text
                val failures = json.failures
                // For 120 characters with failures keyed a and b, the result is "Built 120
                // characters of JSON; 2 of its reads failed (a, b)." Blank text throws even when
                // failures exist.
                if (!text.isBlank() && !failures.isEmpty()) {
                    val length = text.length
                    val failedCount = failures.size
                    val message = failures.keys.joinToString()
                    "Built " + length + " characters of JSON; " + failedCount + " of its reads failed (" + message + ")."
                } else if (!text.isBlank()) {
                    val length = text.length
                    "Built " + length + " characters of JSON."
                } else {
                    throw IllegalStateException("The device report came back empty.")
                }
            }
            else -> {
                val link = (argument as Subsequent37Instrument).transport.link
                // Sends the identity request with ProgramCodec::hasPrefix as the receive filter,
                // then formats the reply bytes as a dotted string.
                val reply = link.exchange(ProgramCodec.IDENTITY_REQUEST, "reading the firmware version", receiveFilter = ProgramCodec::hasPrefix) as ByteArray
                ProgramCodec.toDottedString(reply)
            }
        }
    }
}
