package unnamed

/** Stands for Compose UI's InternalPointerEvent (f = the changes of this batch). */
class InternalPointerEvent {
    @JvmField
    val f: ArrayList<Any?> = ArrayList()
}
