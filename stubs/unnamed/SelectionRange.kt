package unnamed

/** Stands for foundation's Selection and its AnchorInfo ends. */
class SelectionRange(@JvmField val start: Anchor, @JvmField val end: Anchor) {
    class Anchor(@JvmField val offset: Int)
}
