/*
 * Acts as a suspend block whose body is fixed at construction: kind 1 runs a handshake through the
 * coordinator's connection, and any other kind throws when invoked, not when built.
 */
package unnamed

/** Steps the activity launches on the coordinator when it comes back; [kind] picks the body. */
class ResumeHandshake(
    private val coordinator: ConnectionCoordinator,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = when (kind) {
        // Back in front: the instrument must still answer, or the error is shown.
        1 -> coordinator.useConnection { it.handshake() }
        else -> throw IllegalArgumentException("No resume handshake of kind $kind")
    }
}
