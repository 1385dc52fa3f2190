package unnamed

/** Bridges the R8-merged helper `ReportUi`: `nullSafeEquals`, which is Kotlin's `==` (Intrinsics.areEqual), and `resumeContinuation` (resumeCancellableWith). */
object ReportUi {
    @JvmStatic
    fun nullSafeEquals(a: Any?, b: Any?): Boolean = a == b

    /** resumeCancellableWith(Result.success(value)) on an intercepted continuation. */
    @JvmStatic
    fun resumeContinuation(continuation: kotlin.coroutines.Continuation<Unit>, value: Unit) {
        continuation.resumeWith(Result.success(value))
    }
}
