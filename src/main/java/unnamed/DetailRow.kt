package unnamed

/** One labelled line of a preset's details. */
data class DetailRow(val label: String, val value: String)
