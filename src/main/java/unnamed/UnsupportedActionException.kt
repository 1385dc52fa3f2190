package unnamed

/** The instrument cannot do [action]. */
class UnsupportedActionException(val action: String) : InstrumentException("This instrument cannot $action.")
