package unnamed

import androidx.compose.runtime.MutableState

/** Bridges the renamed Compose `MutableState` (a value holder that recomposes its readers). */
typealias StateHolder<T> = MutableState<T>

/** MutableState's setter as decompiled Kotlin calls it by its JVM name. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
