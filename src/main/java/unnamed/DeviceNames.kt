package unnamed

import android.hardware.usb.UsbDevice
import java.util.Locale
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/** USB device names for messages, and the wait behind AndroidStateHelper.requestPermission. */
object DeviceNames {

    /** The product name (or the device path when it has none) with its vendor and product id. */
    @JvmStatic
    fun describe(device: UsbDevice): String {
        val name = device.productName?.takeIf { it.isNotBlank() } ?: device.deviceName
        return String.format(Locale.ROOT, "%s (%04x:%04x)", name, device.vendorId, device.productId)
    }

    /**
     * Waits up to [timeoutMillis] for [deferred], checking [poll] every [intervalMillis] in case
     * the answer comes without a broadcast. Gives the deferred's value, true once [poll] holds, or
     * [poll]'s last answer when the time is up; the deferred may still be pending afterwards.
     * Takes the caller's continuation and returns COROUTINE_SUSPENDED while it waits.
     */
    @JvmStatic
    fun awaitPolling(
        deferred: CompletableDeferred<Boolean>,
        timeoutMillis: Long,
        intervalMillis: Long,
        poll: () -> Boolean,
        continuation: Continuation2,
    ): Any? {
        val wait: suspend () -> Any? = {
            withTimeoutOrNull(timeoutMillis) {
                var answer: Boolean? = null
                while (answer == null) {
                    answer = withTimeoutOrNull(intervalMillis) { deferred.await() }
                    if (answer == null && poll()) answer = true
                }
                answer
            } ?: poll()
        }
        return wait.startCoroutineUninterceptedOrReturn(continuation)
    }
}
