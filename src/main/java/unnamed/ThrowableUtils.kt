/*
 * Forwards to Throwable.addSuppressed, which throws IllegalArgumentException when suppressed is
 * error itself.
 */
package unnamed

/** Bridges R8's outlined `ExceptionsKt.addSuppressed`. */
object ThrowableUtils {
    @JvmStatic
    fun addSuppressed(error: Throwable, suppressed: Throwable) {
        error.addSuppressed(suppressed)
    }
}
