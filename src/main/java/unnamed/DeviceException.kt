package unnamed

/**
 * The port or the instrument failed in a way its message explains to the user. Unchecked, since
 * Java ports throw it from MidiPortHandle.send.
 */
class DeviceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
