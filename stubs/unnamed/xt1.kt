package unnamed

/** Stands for Compose UI's PointerInputEventData (a = pointer id, h = issuesEnterExit). */
class xt1 {
    @JvmField
    var a: Long = 0

    @JvmField
    var h: Boolean = false
}
