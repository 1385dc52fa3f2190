package unnamed

/** Stands for Compose UI's SemanticsProperties keys (scrollRange = VerticalScrollAxisRange). */
object PropertyKeys {
    val scrollRange: Any = androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
}
