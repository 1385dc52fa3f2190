package unnamed

/** Stands for androidx.core's package-private FontRequestWorker.TypefaceResult built from a failure reason. */
class LoadError(val result: Int)
