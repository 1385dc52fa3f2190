package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl28. */
open class InsetsCompatImpl28(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl21(owner, insets)
