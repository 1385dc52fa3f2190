package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl35. */
open class c33(owner: InsetsCompat, insets: WindowInsets) : b33(owner, insets)
