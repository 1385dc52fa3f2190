package unnamed

/** Stands for Compose foundation's text inclusion strategies (t = contains the centre). */
object ho1 {
    @JvmField
    val t: Any = Any()

    /** The constant PointerSourceUtil.DEFAULT takes; unidentified. */
    @JvmField
    val n: bb2 = bb2()
}
