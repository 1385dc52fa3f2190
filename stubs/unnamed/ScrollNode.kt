package unnamed

/** Stands for foundation's ScrollingLayoutNode (scrollerState, isVertical). */
class ScrollNode(@JvmField val state: State, @JvmField val isVertical: Boolean) {
    /** Stands for foundation's ScrollState (offset = its value state). */
    class State(@JvmField val offset: ScrollerState.Reading)
}
