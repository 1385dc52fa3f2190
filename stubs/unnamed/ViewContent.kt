package unnamed

/** Stands for the unidentified content ContentAttacher attaches. */
interface ViewContent
