package unnamed

/** Stands for Compose UI's PointerEvent (changes, keyboardModifiers). */
abstract class PointerEventData {
    /** Stands for PointerInputChange (id, position, type, consume). */
    abstract class Change {
        abstract val id: Long
        abstract val position: Long
        abstract val type: Int

        abstract fun consume()
    }

    abstract val changes: List<Change>

    abstract val keyboardModifiers: Int
}
