package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/** Stands for the drag-reorder list state a ScrollSnapAnimator scrolls: snapshot wraps the LazyListState, state() its layout info. */
class ScrollSource(@JvmField val snapshot: Snapshot) {
    class Snapshot(@JvmField val list: LazyListState) {
        fun state(): Layout = Layout(list.layoutInfo)
    }

    /** offset = the viewport's end offset, items = the visible items. */
    class Layout(info: LazyListLayoutInfo) {
        val offset: Float = info.viewportEndOffset.toFloat()
        val items: List<LazyListItemInfo> = info.visibleItemsInfo
    }
}
