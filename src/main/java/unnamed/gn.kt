package unnamed

/** A category choice: index a into the instrument's category list, subcategory b (null for none). */
data class gn(@JvmField val a: Int, @JvmField val b: Any?)
