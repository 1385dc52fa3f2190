package unnamed

import android.view.View
import androidx.compose.foundation.gestures.scrollBy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/** Bag of outlined helpers; here the one MainActivity calls and ScrollableState.scrollBy. */
object ComposeWriter {
    /** ViewTreeLifecycleOwner lookup. */
    @JvmStatic
    fun lifecycleOwnerOf(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /** Scrolls the list by [delta] pixels; returns the distance consumed. */
    suspend fun animateBy(snapshot: ScrollSource.Snapshot, delta: Float): Float = snapshot.list.scrollBy(delta)
}
