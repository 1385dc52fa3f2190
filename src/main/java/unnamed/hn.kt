package unnamed

/** The category tree an instrument offers (TaggedHolder tag 12 has a flat list, no subcategories). */
class hn(@JvmField val names: List<String>)
