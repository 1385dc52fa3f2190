package unnamed

import android.text.Layout
import android.text.TextPaint
import java.util.Locale

/** Stands for Compose ui-text's internal TextLayout (the platform layout, its paint and its text locale). */
class TextLayoutHolder(@JvmField val layout: Layout, @JvmField val paint: TextPaint, private val locale: Locale) {
    fun getLocaleInfo(): Locale = locale
}
