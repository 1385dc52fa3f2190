package unnamed

/** Stands for Compose UI's LayoutIdParentData (d = the layout id). */
class LayoutIdParentData(@JvmField val d: Any?)
