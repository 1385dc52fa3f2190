package unnamed

/** A titled group of rows in a preset's details; the MIDI address is one. */
data class DetailSection(val rows: List<SectionRow>, val title: String)
