package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl30 (v = its CONSUMED insets). */
open class InsetsCompatImpl30(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl29(owner, insets) {
    companion object {
        @JvmField
        val v: InsetsCompat = InsetsCompat()
    }
}
