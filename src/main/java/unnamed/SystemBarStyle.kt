/*
 * Builds the androidx style once, at construction, through auto, passing both scrim colours and
 * the dark-mode test on Resources unchanged.
 */
package unnamed

import android.content.res.Resources

/**
 * Bridges the renamed `SystemBarStyle(lightScrim, darkScrim, detectDarkMode)` to
 * androidx.activity.SystemBarStyle.auto.
 */
class SystemBarStyle(lightScrim: Int, darkScrim: Int, detectDarkMode: (Resources) -> Boolean) {
    val style: androidx.activity.SystemBarStyle =
        androidx.activity.SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)
}
