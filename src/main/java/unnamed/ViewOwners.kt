package unnamed

import android.hardware.usb.UsbDevice
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/** Bag of outlined helpers; here the ones MainActivity calls. */
object ViewOwners {
    /** ViewTreeViewModelStoreOwner lookup. */
    @JvmStatic
    fun getViewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun deviceKeyOf(device: UsbDevice): String = unnamed.deviceKeyOf(device)
}
