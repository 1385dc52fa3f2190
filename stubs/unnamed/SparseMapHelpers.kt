package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier

/** Stands for a bag of androidx.collection helpers (q = compact a sparse map, l = get). (G = windowInsetsPadding: real Compose) */
object SparseMapHelpers {
    @JvmStatic
    fun q(map: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun l(map: Any?, key: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    /** Modifier.windowInsetsPadding(insets) (real Compose). */
    @JvmStatic
    fun G(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}
