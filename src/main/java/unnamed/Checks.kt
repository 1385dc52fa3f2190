package unnamed

import kotlin.jvm.internal.Intrinsics

/** Bridges the outlined kotlin.jvm.internal.Intrinsics checks: areEqual is null-safe equals, notNull the null check of a named value. */
object Checks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    @JvmStatic
    fun notNull(value: Any?, name: String) {
        Intrinsics.checkNotNullParameter(value, name)
    }
}
