package unnamed

/** Thrown when an instrument can't do an action (e.g. "mark a favorite"). */
class eq0(@JvmField val action: String) : UnsupportedOperationException("This instrument can't $action.")
