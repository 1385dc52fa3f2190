package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl31. */
open class InsetsCompatImpl31(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl30(owner, insets)
