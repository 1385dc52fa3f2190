package unnamed

/** Bridges the stdlib's ResultKt.throwOnFailure (a resumed frame's raw result rethrows the failure it holds). */
object ResultChecks {
    @JvmStatic
    fun throwOnFailure(result: Any?) = jb1.I(result)
}
