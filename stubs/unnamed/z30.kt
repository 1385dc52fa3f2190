package unnamed

/** Stands for Compose UI's LayoutIdParentData (d = the layout id). */
class z30(@JvmField val d: Any?)
