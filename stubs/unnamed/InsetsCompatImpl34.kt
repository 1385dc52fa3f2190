package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl34 (w = its CONSUMED insets). */
open class InsetsCompatImpl34(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl31(owner, insets) {
    companion object {
        @JvmField
        val w: InsetsCompat = InsetsCompat()
    }
}
