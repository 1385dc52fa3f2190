package unnamed

import androidx.compose.animation.core.AnimationSpec

/** Bridges Compose animation-core's AnimationSpec for floats under its renamed name. */
typealias TransitionSpec = AnimationSpec<Float>
