package unnamed

/** Stands for an unidentified library class whose suspend function V0 SuspendContinuation is the frame of. */
abstract class SuspendingLibraryOwner {
    abstract suspend fun V0(): Any?
}
