package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl29. */
open class x23(owner: InsetsCompat, insets: WindowInsets) : w23(owner, insets)
