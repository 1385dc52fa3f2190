package unnamed

/** One row of a preset's details: a label and its value. */
typealias Fact = Pair<String, String>
