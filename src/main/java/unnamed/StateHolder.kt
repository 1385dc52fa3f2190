package unnamed

import androidx.compose.runtime.MutableState

/** Bridges the renamed Compose `MutableState` (a value holder that recomposes its readers). */
typealias StateHolder<T> = MutableState<T>
