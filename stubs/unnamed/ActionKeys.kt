package unnamed

/** Stands for Compose UI's SemanticsActions keys (scrollBy = ScrollByOffset). */
object ActionKeys {
    val scrollBy: Any = androidx.compose.ui.semantics.SemanticsActions.ScrollByOffset
}
