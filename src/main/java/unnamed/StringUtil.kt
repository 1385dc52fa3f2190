package unnamed

/** Bridges the R8-merged helper `StringUtil`: nullSafeEquals and areEqual are Kotlin's `==` (Intrinsics.areEqual). */
object StringUtil {
    @JvmStatic
    fun nullSafeEquals(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
