package unnamed

/** The name DataFetchContinuation cases 1 and 2 give the category editor they write through. */
typealias StorageWriter = CategorySource
