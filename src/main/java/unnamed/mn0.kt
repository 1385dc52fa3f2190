package unnamed

/** A listing event: a batch of listed entries [a]. */
class mn0(@JvmField val a: List<Any?>) : nn0
