package unnamed

/**
 * Stands for Compose UI's SemanticsProperties keys (scrollRange = VerticalScrollAxisRange) and two unidentified
 * Unit-valued semantics keys OpcodeAction sets (kinds 9 and 11).
 */
object PropertyKeys {
    val scrollRange: Any = androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange

    @JvmField
    val flagKey = Any()

    @JvmField
    val markerKey = Any()
}
