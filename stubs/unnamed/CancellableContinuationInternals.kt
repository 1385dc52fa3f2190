package unnamed

/** Stands for kotlinx's CancellableContinuation (internal part): F = resumeUndispatched(dispatcher, Unit). */
interface CancellableContinuationInternals {
    fun F(dispatcher: EventLoopImplBase)
}
