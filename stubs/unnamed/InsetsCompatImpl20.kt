package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl20 (c = the platform insets). */
open class InsetsCompatImpl20(owner: InsetsCompat, @JvmField val c: WindowInsets) : InsetsValue(owner)
