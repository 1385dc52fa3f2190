package unnamed

/** A listing event: the listing reached its end. */
object jn0 : nn0
