/*
 * Wraps one Subsequent37Reader read as a no-argument suspend function: each call builds a fresh
 * DeviceInfoContinuation with the stored stage and runs it.
 */
package unnamed

/**
 * One read of [Subsequent37Reader] under its lock, run by [DeviceInfoContinuation] stage [kind]: 1 the
 * Identity Reply, 3 the answer to the ping request (`F0 04 0C 06 04`) as hex, 5 the raw settings reply.
 */
class ReaderStep(private val reader: Subsequent37Reader, private val kind: Int) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = (DeviceInfoContinuation(reader, null, kind.toByte()) as suspend () -> Any?)()
}
