package unnamed

/** Stands for kotlinx's CancellableContinuation (internal part): F = resumeUndispatched(dispatcher, Unit). */
interface tm {
    fun F(dispatcher: yb0)
}
