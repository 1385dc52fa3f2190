package unnamed

import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.View
import androidx.compose.ui.MotionDurationScale
import androidx.core.content.IntentCompat
import androidx.core.graphics.Insets
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import kotlin.coroutines.CoroutineContext

/** Bag of outlined helpers; here the ones MainActivity calls. */
object InsetsUtils {
    /** The USB device a USB_DEVICE_ATTACHED intent carries, or null. */
    @JvmStatic
    fun usbDeviceFrom(intent: Intent): UsbDevice? =
        IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_DEVICE, UsbDevice::class.java)

    /** androidx.core Insets.toCompatInsets: the platform insets as androidx.core Insets. */
    @JvmStatic
    fun from(insets: android.graphics.Insets): androidx.core.graphics.Insets = androidx.core.graphics.Insets.toCompatInsets(insets)

    /** ViewTreeSavedStateRegistryOwner lookup. */
    @JvmStatic
    fun savedStateOwnerOf(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    /** Kotlin's Int.coerceIn(min, max). */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** Insets.toInsetsValues (foundation-layout): the sides as a WindowInsets value. */
    @JvmStatic
    fun toCompat(insets: Insets): androidx.compose.foundation.layout.WindowInsets =
        androidx.compose.foundation.layout.WindowInsets(insets.left, insets.top, insets.right, insets.bottom)

    /** The animation duration scale of [context] (its MotionDurationScale, 1 when it has none). */
    @JvmStatic
    fun computeFrame(context: CoroutineContext): Float = context[MotionDurationScale]?.scaleFactor ?: 1f
}
