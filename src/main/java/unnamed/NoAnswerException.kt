package unnamed

/** The instrument sent no usable answer while [operation] (such as "reading the firmware version"). */
class NoAnswerException(val operation: String) :
    InstrumentException("The instrument did not answer while $operation.")
