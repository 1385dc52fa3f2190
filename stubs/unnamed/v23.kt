package unnamed

import android.view.WindowInsets

/** Stands for androidx.core's WindowInsetsCompat.Impl21. */
open class v23(owner: InsetsCompat, insets: WindowInsets) : u23(owner, insets)
