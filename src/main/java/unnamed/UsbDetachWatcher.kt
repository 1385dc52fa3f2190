package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The view model's connection jobs over the coordinator:
 * variant 0 runs [ConnectionCoordinator.retryLoop], 1 runs it on every status change, any other
 * variant watches for USB detaches.
 */
class UsbDetachWatcher(private val coordinator: ConnectionCoordinator, private val variant: Byte) : suspend (CoroutineScope) -> Unit {

  constructor(coordinator: ConnectionCoordinator, completion: Any?, variant: Int) : this(coordinator, variant.toByte())

  override suspend fun invoke(scope: CoroutineScope) = run(scope)

  suspend fun run(scope: CoroutineScope) {
    // Any variant other than 0 or 1 runs the USB detach watch.
    when (variant.toInt()) {
      0 -> runRetryLoop()
      1 -> retryOnEachStatus()
      else -> runWatch()
    }
  }

  private suspend fun runRetryLoop() {
    coordinator.retryLoop()
  }

  /**
   * Collects the coordinator's event stream; this call does not return normally.
   */
  private suspend fun retryOnEachStatus() {
    coordinator.state.onEach { runRetryLoop() }.collect()
  }

  /**
   * Collects USB detach events into the coordinator.
   *
   * Any exception other than cancellation is logged and swallowed.
   */
  suspend fun runWatch() {
    try {
      val context =
        coordinator.deviceRegistry.usb.owner as Context

      val detachBlock = detachReceiver(context)

      val detachFlow =
        callbackFlow(detachBlock)

      val events = flow<Any?> { detachFlow.collect(MappingFlowCollector(this, 0.toByte())) }

      val router = EventRouter(coordinator, 2.toByte())

      events.collect(router)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Log.w("ConnectionCoordinator", "Couldn't listen for USB detach events; a physical unplug will only be noticed when the next operation fails", e)
    }
  }

  /** Registers a receiver on [context] that sends each detached USB device until the flow closes. */
  private fun detachReceiver(context: Context): suspend ProducerScope<UsbDevice>.() -> Unit = {
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(c: Context, intent: Intent) {
        val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
        } else {
          @Suppress("DEPRECATION")
          intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
        }
        if (device != null) {
          trySend(device)
        }
      }
    }
    val filter = IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
      context.registerReceiver(receiver, filter)
    }
    awaitClose { context.unregisterReceiver(receiver) }
  }
}
