package unnamed

/** Stands for two unidentified Unit-valued semantics keys OpcodeAction sets (kinds 9 and 11). */
object PropertyKeys {
    @JvmField
    val flagKey = Any()

    @JvmField
    val markerKey = Any()
}
