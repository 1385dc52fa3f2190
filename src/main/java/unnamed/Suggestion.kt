package unnamed

/** A notice offered to the user once per instrument: the instrument's [EditWarning]. */
typealias Suggestion = EditWarning
