package unnamed

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/** Bag of outlined helpers; here the ones MainActivity calls. */
object ViewOwners {
    /** ViewTreeViewModelStoreOwner lookup. */
    @JvmStatic
    fun getViewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
