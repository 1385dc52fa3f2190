package unnamed

/** A listing event: the entry with key [a] could not be read. */
class kn0(@JvmField val a: Any?) : nn0
