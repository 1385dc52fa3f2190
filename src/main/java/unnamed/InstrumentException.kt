package unnamed

/**
 * A failure the instrument reported or caused. [details] and [options] are shown with the message
 * (e.g. what was sent and what the user can do).
 */
open class InstrumentException(
    message: String?,
    cause: Throwable? = null,
    val details: String? = null,
    val options: List<String> = emptyList(),
) : Exception(message, cause)
