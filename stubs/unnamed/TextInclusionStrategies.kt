package unnamed

/** Stands for Compose foundation's text inclusion strategies (t = contains the centre). */
object TextInclusionStrategies {
    @JvmField
    val t: Any = Any()

    /** The constant PointerSourceUtil.DEFAULT takes; unidentified. */
    @JvmField
    val n: PointerSourceDefault = PointerSourceDefault()
}
