package unnamed

/** A preset slot of an instrument: bank a, slot b (TaggedHolder's category and label facets). */
data class yf2(@JvmField val a: Int, @JvmField val b: Int)
