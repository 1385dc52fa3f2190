/*
 * delayMillis reads the platform tap timeout afresh on each access and widens it to Long.
 */
package unnamed

import android.view.ViewConfiguration

/** Bridges Compose foundation's TapIndicationDelay: the platform tap timeout. */
object Timing {
    @JvmStatic
    val delayMillis: Long get() = ViewConfiguration.getTapTimeout().toLong()
}
