package unnamed

import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for emulated instruments under Robolectric: plugging one in lists it in UsbManager
 * ([ShadowUsbHostManager]; opened, it talks through [ShadowUsbHostConnection]) and, for a USB MIDI
 * instrument, as a MIDI device ([ShadowMidiManager]); pulling it out removes both and broadcasts
 * ACTION_USB_DEVICE_DETACHED, as Android does. [permissionAnswer] is the user's answer to the USB
 * permission dialog.
 */
object InstrumentHost {
    private val usbManager get() = RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java)

    private val shadowUsb get() = shadowOf(usbManager) as ShadowUsbHostManager

    var permissionAnswer: Boolean?
        get() = shadowUsb.permissionAnswer
        set(value) {
            shadowUsb.permissionAnswer = value
        }

    /** The USB devices the app opened. */
    val opened: List<UsbDevice> get() = shadowUsb.opened

    /**
     * Unlike Android, which broadcasts ACTION_USB_DEVICE_ATTACHED and offers the device to
     * matching activities on attach, plugging in here sends no broadcast and starts nothing.
     */
    fun plugIn(instrument: EmulatedInstrument) {
        instrument.pluggedIn = true
        shadowUsb.instruments[instrument.usbDevice.deviceName] = instrument
        shadowUsb.addOrUpdateUsbDevice(instrument.usbDevice, false)
        if (instrument.isMidi) ShadowMidiManager.plugIn(instrument)
    }

    fun unplug(instrument: EmulatedInstrument) {
        instrument.pluggedIn = false
        instrument.output = null
        ShadowMidiManager.unplug(instrument)
        shadowUsb.instruments.remove(instrument.usbDevice.deviceName)
        shadowUsb.removeUsbDevice(instrument.usbDevice)
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, instrument.usbDevice),
        )
    }

    /** The intent Android starts the app's activity with when [instrument] is plugged in. */
    fun attachIntent(instrument: EmulatedInstrument): Intent =
        Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, instrument.usbDevice)
}
