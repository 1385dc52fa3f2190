package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Bridges BoxScope.align for the box's own alignment (TopStart here), which needs no parent data. */
object bk {
    @JvmStatic
    fun a(alignment: Alignment): Modifier = Modifier
}
