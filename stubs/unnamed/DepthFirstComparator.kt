package unnamed

/** Stands for Compose UI's depth-first LayoutNode comparator holder. */
object DepthFirstComparator {
    @JvmField
    val d: Comparator<Any?> = Comparator { _, _ -> 0 }
}
