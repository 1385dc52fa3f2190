package unnamed

/** Stands for Compose UI's SemanticsNodeWithAdjustedBounds (a = the node). */
class SemanticsNodeWithAdjustedBounds(@JvmField val a: SemanticsNode)
