/*
 * requestPermission answers by itself, granting unless permissionAnswer is changed, where Android
 * waits for the user; only a device named in instruments gets a connection wired to an instrument.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUsbManager

/**
 * Stands in for the system's USB permission dialog, which Robolectric's ShadowUsbManager leaves
 * unanswered: [permissionAnswer] is the user's answer (null keeps the dialog open). The answer is
 * broadcast through the app's PendingIntent with the device, as Android does, and a grant is kept.
 * [opened] records the devices the app opened; an opened emulated instrument talks through
 * [ShadowUsbHostConnection].
 */
@Implements(UsbManager::class)
class ShadowUsbHostManager : ShadowUsbManager() {
    @JvmField
    var permissionAnswer: Boolean? = true

    val opened = mutableListOf<UsbDevice>()

    /** The emulated instruments plugged in, by device name. */
    val instruments = mutableMapOf<String, EmulatedInstrument>()

    @Implementation
    override fun openDevice(device: UsbDevice): UsbDeviceConnection {
        opened.add(device)
        val connection = super.openDevice(device)
        instruments[device.deviceName]?.let { Shadow.extract<ShadowUsbHostConnection>(connection).attach(it) }
        return connection
    }

    @Implementation
    protected fun requestPermission(device: UsbDevice, pi: PendingIntent) {
        val granted = permissionAnswer ?: return
        if (granted) grantPermission(device)
        val answer = Intent()
            .putExtra(UsbManager.EXTRA_DEVICE, device)
            .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted)
        pi.send(RuntimeEnvironment.getApplication(), 0, answer)
    }
}
