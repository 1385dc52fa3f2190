/*
 * Holds a throwing helper for missing saved-state keys and a coroutine context key object.
 */
package unnamed

/** Outlined throws of androidx.savedstate (the key-not-found error); SCALE, a context key. */
object Keys {
    /**
     * The Nothing return type means every call throws IllegalArgumentException. key appears quoted
     * in the message, and a null key prints as null.
     */
    @JvmStatic
    fun missingKey(key: String?): Nothing =
        throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")

    /**
     * The key a ScaleSource (MotionDurationScale stand-in) would sit under; no context holds one, so readers
     * fall back to a scale of 1.
     */
    @JvmField
    val SCALE: kotlin.coroutines.CoroutineContext.Key<ScaleSource> = object : kotlin.coroutines.CoroutineContext.Key<ScaleSource> {}
}
