package unnamed

/** Stands for An IOException the copied file helper rethrows as is (identity unknown). */
open class PassThroughIOException(message: String?) : java.io.IOException(message)
