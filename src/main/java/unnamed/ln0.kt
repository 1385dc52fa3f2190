package unnamed

/** A listing event: progress of the listing (the collector passes it on without reading it). */
class ln0 : nn0
