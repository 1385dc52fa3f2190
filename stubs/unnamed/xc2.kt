package unnamed

/** Stands for Compose UI's SemanticsNodeWithAdjustedBounds (a = the node). */
class xc2(@JvmField val a: vc2)
