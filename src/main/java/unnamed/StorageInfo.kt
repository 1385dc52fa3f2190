package unnamed

/** The name DataFetchContinuation case 7 gives what it loads for the screen: a preset's categories. */
typealias StorageInfo = CategoryAssignment
