package unnamed

import androidx.compose.material3.SnackbarDuration

/** Stands for Material3's SnackbarVisualsImpl (the request's message and duration); [Result] is the caller's result type. */
class ExclusiveRequest<Result>(val name: String, val kind: SnackbarDuration)
