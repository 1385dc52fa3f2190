package unnamed

import androidx.compose.animation.core.animate

/** Bridges Compose animation-core's animate(initialValue, targetValue, block) for floats. */
suspend fun animateValue(initialValue: Float, targetValue: Float, block: (Float, Float) -> Unit) =
    animate(initialValue, targetValue, block = block)
