package unnamed

/** Stands for the "not initialized" marker of Compose foundation's text-toolbar requester. */
class StateUpdateCoroutine {
    companion object {
        @JvmField
        val Uninitialized = StateUpdateCoroutine()
    }
}
