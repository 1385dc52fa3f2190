package unnamed

/** Stands for Compose UI's vector PathNode (the base of QuadTo and the other path commands); kind is the command's flags. */
abstract class PathSegment(@JvmField val kind: Int)
