package unnamed

import android.view.View

/** Stands for androidx.core's OnApplyWindowInsetsListener over this tree's WindowInsetsCompat copy (InsetsCompat). */
interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat
}
