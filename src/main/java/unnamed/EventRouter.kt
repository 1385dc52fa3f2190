/*
 * Routes each value a flow emits to one action on a single target, chosen by kind: starting stylus
 * handwriting, tracking active interactions, handling a device unplug, triggering a sync,
 * collecting values, updating connection state, setting a slider position, counting presses and
 * focus, splitting SysEx bytes into messages, or sending bytes out. The target and each emitted
 * value are cast without checks, so a mismatched kind, target or value type fails with
 * ClassCastException. Kinds 5 and 8 delegate to handleConnection and handleSysEx, which keep their
 * state on the target.
 */
package unnamed

import android.os.Build
import android.util.Log
import android.view.View
import java.util.concurrent.CancellationException
import androidx.compose.foundation.interaction.FocusInteraction.Focus
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus
import androidx.compose.foundation.interaction.HoverInteraction.Enter
import androidx.compose.foundation.interaction.HoverInteraction.Exit
import androidx.compose.foundation.interaction.PressInteraction.Cancel
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks the handler in emit and the type target is cast to. Any kind above 8 sends the
 * bytes through target.
 */
class EventRouter(
    private val target : Any,
    private val kind : Byte,
) : FlowCollector<Any?> {
    /**
     * Kind 5 handler. It posts the connect or disconnect signal and attaches, then forgets the
     * device on detach, then compares the connected device with the remembered one before applying
     * any pending selection. Attach runs before the browser is reset for a new device.
     */
    suspend fun handleConnection(event: ConnectionStatus) {
        val controller = target as PresetBrowserController
        val browser = controller.browser
        if (event is ConnectedStatus) {
            controller.connectStatus.post(null)
            val device = event.connection
            controller.attach(device)
        }
        else{
            controller.disconnectStatus.post(null)
        }
        // Only a detach forgets the device. After any other disconnect lastDeviceId survives, so
        // reconnecting the same id skips the reset.
        if (event is DetachedStatus) {
            browser.reset()
            controller.lastDeviceId = null
            controller.lastDevice = null
        }
        val isConnected = event is ConnectedStatus
        val connected = if (isConnected) event as ConnectedStatus else null
        if (connected != null) {
            val device = connected.connection
            val deviceId = device.info().id
            // Another device resets the browser; the same device in a new instance only clears the selection.
            if (deviceId != controller.lastDeviceId) {
                browser.reset()
            } else if (device !== controller.lastDevice) {
                browser.selected.value = null
            }
            controller.lastDeviceId = deviceId
            controller.lastDevice = device
        }
        // A pending selection is applied after the reset or selection clear above, so they cannot
        // undo it, and it is cleared on every connect; while disconnected it is kept.
        if(isConnected){
            val pending = controller.pendingSelection
            if (pending != null) {
                browser.select(pending)
            }
            controller.pendingSelection = null
        }
    }

    /**
     * Kind 8 handler: counts received bytes, appends them to the session parser and emits every
     * complete message it returns to the sink. Dropped is the change in the parser's total across
     * this append, e.g. 3 before and 5 after logs 2.
     */
    suspend fun handleSysEx(bytes: ByteArray) {
        val session = target as SysExSession
        session.bytesReceived += bytes.size.toLong()
        val iterable: Iterable<ByteArray>
        val number: Int
        // Append and both reads of dropped happen under the parser's lock, so a concurrent call
        // cannot add its own drops to this difference.
        synchronized(session.parser) {
            val parser = session.parser
            val before = parser.dropped
            iterable = parser.append(bytes)
            number = session.parser.dropped - before
        }
        val dropped: Int = number
        if (dropped > 0) Log.w("SysExExchange", "dropped " + dropped + " over-long SysEx message(s), " + (target as SysExSession).parser.dropped + " this session")
        val receiver = target as SysExSession
        // Messages are emitted outside the synchronized block because a suspending call cannot run
        // inside one.
        for (message in iterable) {
            val sink = receiver.sink
            sink.emit(message)
        }
    }

    override suspend fun emit(o: Any?) {
        val event = o
        // Kind is a Byte, so negative kinds such as -1 also reach the else branch.
        when (kind.toInt()) {
            0 -> {
                val host = target as TaggedHolder
                // startStylusHandwriting exists only from API 34; on older versions the event is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    host.inputMethodManager().startStylusHandwriting(host.first as View)
                }
                return Unit
            }
            1->{
                val events = target as InteractionList
                // Additions store the event itself. Removals, and Cancel, remove the
                // earlier added event they carry.
                if (event is Enter) {
                    events.add(event)
                } else if (event is Exit) {
                    events.remove(event.enter)
                } else if (event is Focus) {
                    events.add(event)
                } else if (event is Unfocus) {
                    events.remove(event.focus)
                } else if (event is Press) {
                    events.add(event)
                } else if (event is Release) {
                    events.remove(event.press)
                } else if (event is Cancel) {
                    events.remove(event.press)
                }
                return Unit
            }
            2-> {
                val unplug = o as AttachedUsbDevice
            // A failing unplug is logged rather than ending the collection, but
            // CancellationException is rethrown so cancellation still stops it.
            try {
                (target as ConnectionCoordinator).onDetached(unplug)
            } catch (e1: CancellationException) {
                throw e1
            } catch (e: Exception) {
                Log.e("ConnectionCoordinator", "Couldn't handle the unplug of " + ConnectionSupport.describe(unplug.device), e)
            }
            return Unit
            }
            3->{
                val syncSource = target as SyncSource
              // The emitted value is ignored; it only triggers a sync, and none while the source
              // is idle.
              if (syncSource.state.current() is IdleState) {
                 return Unit
               }
                syncSource.sync(true)
                return Unit
            }
            4-> {
                (target as MutableCollection<Any?>).add(o)
                return Unit
            }
            5->{
                return handleConnection(o as ConnectionStatus)
            }
            6->{
                // Any Number is accepted, e.g. an Int 3 becomes 3.0f.
                val floatValue = (o as Number).toFloat()
                (target as SliderBinder).position.set(floatValue)
                return Unit
            }
            7->{
                val counter = target as CounterState
                // Cancel lowers the count, just as kind 1 removes its added event.
                if(event is Press|| event is Focus){
                    // Example: Press, Focus, then Release leaves the count 1 higher than before.
                    counter.setCount(counter.count()+1)
                }
                else if (event is Release || event is Unfocus || event is Cancel) {
                    counter.setCount(counter.count() -1)
                }
                return Unit
            }
            8->{
                return handleSysEx((o as ByteArray))
            }
            else->{
                (target as MidiPortHandle).send((o as ByteArray))
                return Unit
            }
        }
    }
}
