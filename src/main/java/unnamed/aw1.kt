package unnamed

/** The categories of one preset, as a category provider returns them. */
data class aw1(@JvmField val a: List<*>)
