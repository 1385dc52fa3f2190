package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl35. */
open class InsetsCompatImpl35(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl34(owner, insets)
