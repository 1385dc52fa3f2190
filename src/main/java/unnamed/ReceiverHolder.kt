/*
 * Acts as the one-shot listener for a USB permission request: it matches the broadcast's device by
 * name against the requested device and resolves the deferred that the requester awaits.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import kotlinx.coroutines.CompletableDeferred

/**
 * Receives the USB permission answer for [device] and completes [deferred] with whether it was
 * granted. Answers for other devices are ignored.
 */
class ReceiverHolder(
    private val device: UsbDevice,
    private val deferred: CompletableDeferred<Boolean>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val answered = if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 and later use the typed form of getParcelableExtra; older versions use
            // the deprecated one.
            intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
        }
        // A broadcast without a device is taken as the answer for this request.
        if (answered != null && answered.deviceName != device.deviceName) return
        // A missing grant flag counts as denied, and because a CompletableDeferred completes only
        // once, later answers change nothing.
        deferred.complete(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
    }
}
