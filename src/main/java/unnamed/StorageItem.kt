package unnamed

/**
 * The name DataFetchContinuation gives the preset a job works on; SelectionActionLambda hands it a
 * [LayoutSpec] for its cases 4 and 5.
 */
typealias StorageItem = LayoutSpec
