/*
 * Serves either as the device registry or as the mapped screen-state flow. usb casts source to
 * AndroidStateHelper, while collect works only for kind 19, passing each upstream value through
 * MappingFlowCollector kind 3.
 */
package unnamed

import android.hardware.usb.UsbManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The view model's derived sources; [kind] picks which: 3 is the registry of attached USB devices
 * over the USB helper, 19 the screen state mapped from the connection status flow.
 */
class ViewModelSource(private val source: Any, private val kind: Int) : Flow<Any?>, UsbDeviceRegistry {
    override val usb: AndroidStateHelper
        get() = source as AndroidStateHelper

    /**
     * Reads the UsbManager's device list on every call and wraps each device anew.
     */
    override fun attachedDevices(): List<AttachedUsbDevice> =
        (usb.holder as UsbManager).deviceList.values.map { AttachedUsbDevice(it) }

    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        19 -> (source as Flow<*>).collect(MappingFlowCollector(collector, 3))
        else -> throw IllegalArgumentException("No flow of kind $kind")
    }
}
