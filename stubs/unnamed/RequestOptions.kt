package unnamed

/** Stands for unidentified library request options. */
class RequestOptions
