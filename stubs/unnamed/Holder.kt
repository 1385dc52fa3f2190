package unnamed

/** Stands for an unidentified library interface that DelegatingHolder implements. */
interface Holder
