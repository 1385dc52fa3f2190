package unnamed

/** Bridges Compose animation's AnimationVector1D. */
typealias FloatBox = androidx.compose.animation.core.AnimationVector1D
