package unnamed

/** Stands for Compose UI's LayoutNode.LayoutState. */
enum class ix0 { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }
