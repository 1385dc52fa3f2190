package unnamed

/** Bridges the R8-merged helper `ReportUi`; here only `nullSafeEquals`, which is Kotlin's `==` (Intrinsics.areEqual). */
object ReportUi {
    @JvmStatic
    fun nullSafeEquals(a: Any?, b: Any?): Boolean = a == b
}
