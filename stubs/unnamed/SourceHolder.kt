package unnamed

/** Stands for the unidentified library value that DelegatingHolder keeps. */
interface SourceHolder
