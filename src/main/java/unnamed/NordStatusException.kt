package unnamed

/** A Nord command refused with status [code] (1: a slot is empty, 4: the target holds a program). */
class NordStatusException(message: String?, val code: Int) : InstrumentException(message, null)
