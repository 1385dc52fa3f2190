package unnamed

/** Bridges Compose UI's Modifier. */
typealias d81 = androidx.compose.ui.Modifier
