package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl34 (w = its CONSUMED insets). */
open class b33(owner: InsetsCompat, insets: WindowInsets) : a33(owner, insets) {
    companion object {
        @JvmField
        val w: InsetsCompat = InsetsCompat()
    }
}
