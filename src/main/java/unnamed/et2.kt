package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** The CompositionLocal of the app's screen style ([dt2]). */
object et2 {
    @JvmField
    val a = staticCompositionLocalOf { dt2() }
}
