package unnamed

import androidx.compose.runtime.MutableState

/** Stands for foundation-layout's insets consumer that keeps the combined insets in a state. */
class ServiceStore(@JvmField val state: MutableState<Any?>)
