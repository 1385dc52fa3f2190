package unnamed

/** Stands for Compose UI's PointerInputEventData (a = pointer id, h = issuesEnterExit). */
class PointerInputEventData {
    @JvmField
    var a: Long = 0

    @JvmField
    var h: Boolean = false
}
