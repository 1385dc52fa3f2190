package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl21. */
open class InsetsCompatImpl21(owner: InsetsCompat, insets: WindowInsets) : InsetsCompatImpl20(owner, insets)
