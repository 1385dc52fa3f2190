/*
 * Holds the default navigation bar scrim colors and the edge-to-edge implementation picked for the
 * running API level.
 */
package unnamed

import android.graphics.Color

/**
 * Bridges androidx.activity's edge-to-edge defaults: the default navigation bar scrims of
 * enableEdgeToEdge, and the per-API-level [EdgeToEdgeImpl] chosen once per process.
 */
object EdgeToEdge {
    @JvmField
    val lightScrim: Int = Color.argb(0xe6, 0xff, 0xff, 0xff)

    @JvmField
    val darkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /**
     * Null until an implementation is chosen and stored.
     */
    @JvmField
    var impl: EdgeToEdgeImpl? = null
}
