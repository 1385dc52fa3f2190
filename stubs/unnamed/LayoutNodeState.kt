package unnamed

/** Stands for Compose UI's LayoutNode.LayoutState. */
enum class LayoutNodeState { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }
