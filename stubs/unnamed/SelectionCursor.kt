package unnamed

/** Stands for Compose runtime's internal SlotWriter as the composition-trace source reads it (ComposeSupport.kt calls it fg2). */
class SelectionCursor {
    @JvmField
    var position: Int = -1

    @JvmField
    var anchor: Int = 0

    fun resolve(group: Int, anchor: Int): Int? = null
}
