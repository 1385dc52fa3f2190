package unnamed

import androidx.compose.runtime.MutableIntState

/** Bridges Compose's MutableIntState (h = intValue). */
typealias tp1 = MutableIntState

fun MutableIntState.h(): Int = intValue
