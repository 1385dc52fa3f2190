/*
 * Wraps a settings re-read as a suspend lambda.
 */
package unnamed

/** Reads the Subsequent 37's settings again (kind 1), for [PatchLoadContinuation] to re-check the IN channel. */
class Subsequent37DeviceLambda(
    private val device: Subsequent37Instrument,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend () -> Any? {
    /**
     * The transport's reply is returned as it is.
     */
    override suspend fun invoke(): Any? = device.transport.requestChannelSettings()
}
