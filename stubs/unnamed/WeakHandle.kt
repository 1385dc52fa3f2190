package unnamed

/** Stands for the unidentified library handle animateHandle reads its target from (valueAt = the value at a packed position). */
interface WeakHandle {
    fun valueAt(position: Long): Float
}
