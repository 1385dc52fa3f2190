package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl29. */
open class InsetsCompatImpl29(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl28(owner, insets)
