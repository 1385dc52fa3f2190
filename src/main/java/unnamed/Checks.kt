/*
 * Static forms of Kotlin's equality test and non-null parameter check for Java callers.
 */
package unnamed

/** Bridges kotlin.jvm.internal.Intrinsics: areEqual (Kotlin's `==`) and notNull (a parameter's null check). */
object Checks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun notNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
