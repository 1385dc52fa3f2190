package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl31. */
open class a33(owner: InsetsCompat, insets: WindowInsets) : z23(owner, insets)
