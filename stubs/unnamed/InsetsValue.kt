package unnamed

import android.view.View
import androidx.core.graphics.Insets

/**
 * Stands for two copied library types under one name: foundation-layout's WindowInsets (CombinedInsets) and
 * androidx.core's WindowInsetsCompat.Impl (InsetsCompat: get = getInsets(typeMask); w, d, o, p, y = setRootWindowInsets,
 * copyRootViewBounds, setRootViewData, copyWindowDataInto-like setup, setSystemUiVisibility; b = the consumed insets
 * before API 30). The base keeps no insets.
 */
open class InsetsValue() {
    @JvmField
    var owner: InsetsCompat? = null

    constructor(owner: InsetsCompat?) : this() {
        this.owner = owner
    }

    open fun get(typeMask: Int): Insets = Insets.of(0, 0, 0, 0)

    open fun w(rootInsets: InsetsCompat?) {}

    open fun d(rootView: View) {}

    open fun o(rootView: View) {}

    open fun p() {}

    open fun y(systemUiVisibility: Int) {}

    companion object {
        @JvmField
        val b: InsetsCompat = InsetsCompat()
    }
}
