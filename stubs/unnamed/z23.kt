package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl30 (v = its CONSUMED insets). */
open class z23(owner: InsetsCompat, insets: WindowInsets) : x23(owner, insets) {
    companion object {
        @JvmField
        val v: InsetsCompat = InsetsCompat()
    }
}
