package unnamed

import android.graphics.Typeface

/** Stands for androidx.core's TypefaceResult (a = typeface, b = status). */
class lh0 {
    @JvmField
    var a: Typeface? = null

    @JvmField
    var b: Int = 0
}
