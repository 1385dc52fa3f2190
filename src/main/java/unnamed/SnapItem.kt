package unnamed

/** One visible item of the list a ScrollSnapAnimator scrolls: its index, start offset and size in pixels. */
data class SnapItem(val index: Int, val offset: Int, val size: Int)
