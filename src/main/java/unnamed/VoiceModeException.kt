package unnamed

/**
 * The instrument is not in Voice mode. [actionLabel] names what the user can do about it,
 * [actionText] explains it, and [action] does it.
 */
class VoiceModeException(
    message: String,
    val actionLabel: String?,
    val actionText: String?,
    val action: (suspend () -> Unit)?,
) : InstrumentException(message, null, actionText, listOfNotNull(actionLabel))
