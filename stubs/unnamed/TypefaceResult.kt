package unnamed

import android.graphics.Typeface

/** Stands for androidx.core's TypefaceResult (a = typeface, b = status). */
class TypefaceResult {
    @JvmField
    var a: Typeface? = null

    @JvmField
    var b: Int = 0
}
