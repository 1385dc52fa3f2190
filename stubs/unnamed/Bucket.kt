package unnamed

/** Stands for the unidentified bucket a TimingPolicy picks. */
interface Bucket
