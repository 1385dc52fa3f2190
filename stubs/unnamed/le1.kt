package unnamed

import android.text.Spannable

/** Stands for a bag of Compose ui-text span setters (N = color, O = font size, P = locale list). */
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
}
