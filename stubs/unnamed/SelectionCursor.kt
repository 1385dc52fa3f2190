package unnamed

/** Stands for Compose runtime's internal SlotWriter as the composition-trace source reads it (ComposeSupport.kt calls it fg2). */
class SelectionCursor {
    @JvmField
    var position: Int = -1

    /** The group table (fg2.b in ComposeSupport.kt). */
    @JvmField
    var anchor: IntArray = IntArray(0)

    /** The parent of a group (fg2.D in ComposeSupport.kt). */
    fun resolve(group: Int, groups: IntArray): Int = throw UnsupportedOperationException("stand-in for a library internal")
}
