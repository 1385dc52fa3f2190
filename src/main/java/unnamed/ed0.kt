package unnamed

/** A default category filter; TaggedHolder tag 12 has none. */
class ed0
