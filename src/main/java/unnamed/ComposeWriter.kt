package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** Bag of outlined helpers; here the one MainActivity calls. */
object ComposeWriter {
    /** ViewTreeLifecycleOwner lookup. */
    @JvmStatic
    fun lifecycleOwnerOf(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
}
