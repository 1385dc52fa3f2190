package unnamed

import android.view.View

/** Stands for androidx.core's ViewCompat (a = getRootWindowInsets). */
object ViewCompat {
    /**
     * Calls View.getRootWindowInsets directly. androidx.core's ViewCompat returns null below API
     * 23 instead of calling it.
     */
    @JvmStatic
    fun a(view: View): InsetsCompat? = view.rootWindowInsets?.let { InsetsCompat(it) }
}
