package unnamed

/** How long a request may wait for its answer, in milliseconds. */
class Timeout(val millis: Long)
