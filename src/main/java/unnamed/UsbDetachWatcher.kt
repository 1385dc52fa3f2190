package unnamed

import android.util.Log

import java.util.concurrent.CancellationException

class UsbDetachWatcher(private val coordinator: Coordinator, private val variant: Byte) {

  suspend fun run(scope: TaskScope) {
    // Any variant other than 0 or 1 runs the USB detach watch.
    when (variant.toInt()) {
      0 -> runVariant0()
      1 -> runVariant1()
      else -> runWatch()
    }
  }

  private suspend fun runVariant0() {
    coordinator.process()
  }

  /**
   * Collects the coordinator's event stream; this call does not return normally.
   */
  private suspend fun runVariant1() {
    coordinator.events.stream.collect(EventSink.instance)
  }

  /**
   * Collects USB detach events into the coordinator.
   *
   * Any exception other than cancellation is logged and swallowed.
   */
  suspend fun runWatch() {
    try {
      val writer =
        coordinator.transport.endpoint as ListWriter

      val detachBlock = ComposableAction(writer, null, 7.toByte())

      val detachFlow =
        BlockFlow(detachBlock, EmptyContext.instance, -2, OverflowPolicy.SUSPEND)

      val events = FlowCollectContinuation2(detachFlow, 2.toByte())

      val router = EventRouter(coordinator, 2.toByte())

      events.collect(router)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Log.w("ConnectionCoordinator", "Couldn't listen for USB detach events; a physical unplug will only be noticed when the next operation fails", e)
    }
  }
}
