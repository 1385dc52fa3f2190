package unnamed

/** A row of a [DetailSection]: its label, a caption under it, and its number, or null when there is none. */
data class SectionRow(val label: String, val caption: String, val value: Int?)
