package unnamed

/**
 * The name DataFetchContinuation gives the holder of the preset screens' edit jobs; SelectionActionLambda
 * hands it a [NameHolder] for its cases 4 and 5.
 */
typealias StorageViewModel = NameHolder
