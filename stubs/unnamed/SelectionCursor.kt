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

    /** Stands for the writer's anchor list (b = the anchor at a group). */
    class Anchors {
        fun b(group: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")
    }

    // The other SlotWriter members the copied collectChildNodes reads.
    @JvmField
    var w: Boolean = false

    @JvmField
    var v: Int = -1

    @JvmField
    var i: Int = 0

    @JvmField
    var s: Anchors? = null

    fun o(): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun M(index: Int, groups: IntArray): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun q(group: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun r(group: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun s(group: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun N(group: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun b(group: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
