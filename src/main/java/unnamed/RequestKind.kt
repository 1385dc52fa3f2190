package unnamed

/** Bridges Material3's SnackbarDuration (Short, Long, Indefinite). */
typealias RequestKind = androidx.compose.material3.SnackbarDuration
