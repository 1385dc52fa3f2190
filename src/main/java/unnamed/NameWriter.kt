package unnamed

/** The self-test's name for the editor of a connected instrument. */
typealias NameWriter = PresetEditor
