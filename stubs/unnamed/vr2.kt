package unnamed

/** Stands for Compose ui-text's TextForegroundStyle.Unspecified. */
object vr2 {
    @JvmField
    val a: wr2 = rq(16L)
}
