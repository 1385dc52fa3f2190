package unnamed

/** Stands for the unidentified callback ContentAttacher passes on. */
interface AttachCallback
