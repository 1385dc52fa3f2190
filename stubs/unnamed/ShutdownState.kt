/*
 * updateState always throws UnsupportedOperationException here.
 */
package unnamed

/** Stands for Compose's Recomposer (stateLock, closeCause, _state). */
class ShutdownState {
    @JvmField val lock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val stateFlow = StateFlow()

    /** Stands for kotlinx's StateFlowImpl.updateState. */
    class StateFlow {
        fun updateState(expected: Any?, value: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
