package unnamed

/** A notice an instrument shows once before the first edit, e.g. that edits load presets. */
data class EditWarning(val id: String, val title: String, val body: String)
