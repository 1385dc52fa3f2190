package unnamed

/** The name DataFetchContinuation case 0 gives the preset editor it renames through. */
typealias FileDiagnostic = PresetEditor
