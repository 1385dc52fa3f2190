package unnamed

/** One pass of a PollLoop; it finishing within the interval ends the polling. */
typealias PollBody = suspend () -> Any?
