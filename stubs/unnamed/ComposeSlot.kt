package unnamed

/** Stands for Compose UI's Stroke draw style (width, miter, cap, join, mask). */
class ComposeSlot(width: Float, miter: Float, cap: Int, join: Int, mask: Int)
