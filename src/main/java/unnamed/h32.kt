package unnamed

/**
 * The state of the connection screen's details panel ([ff.M]): [e] a pending text that disables the panel's
 * buttons, [f] a note shown under them, [i] gives the request the panel's dialog confirms ([ir1]), or null.
 */
class h32(@JvmField val e: String?, @JvmField val f: String?, @JvmField val i: gi0)
