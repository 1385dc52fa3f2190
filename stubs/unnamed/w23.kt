package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl28. */
open class w23(owner: InsetsCompat, insets: WindowInsets) : v23(owner, insets)
