/*
 * Each invocation asks the helper's holder, cast to UsbManager, afresh. If holder is not a
 * UsbManager, the cast throws ClassCastException.
 */
package unnamed

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * The check AndroidStateHelper.requestPermission polls while it waits for the broadcast: whether
 * the kind 13 helper's UsbManager already reports permission for [device].
 */
class RequestPermissionWait(
    private val helper: AndroidStateHelper,
    private val device: UsbDevice,
    private val kind: Byte,
) : () -> Boolean {
    override fun invoke(): Boolean = (helper.holder as UsbManager).hasPermission(device)
}
