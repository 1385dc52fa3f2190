package unnamed
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalResources

import android.text.Spannable

/** Stands for a bag of Compose ui-text span setters (N = color, O = font size, P = locale list). (S/T = stringResource: real Compose) */
object le1 {
    @JvmStatic
    fun N(spannable: Spannable, color: Long, start: Int, end: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun O(spannable: Spannable, fontSize: Long, density: Any?, start: Int, end: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmStatic
    fun P(spannable: Spannable, locales: Any?, start: Int, end: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** stringResource(id) (real Compose: read from LocalResources). */
    @JvmStatic
    fun S(id: Int, nj: Composer): String = nj.j(LocalResources).getString(id)

    /** stringResource(id, *args) (real Compose). */
    @JvmStatic
    fun T(id: Int, args: Array<Any?>, nj: Composer): String = nj.j(LocalResources).getString(id, *args)
}
