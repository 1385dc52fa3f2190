package unnamed

/** Stands for the unidentified Compose owner a RangeQueue is built for. */
interface ScopeOwner
