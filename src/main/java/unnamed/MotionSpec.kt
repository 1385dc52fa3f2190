package unnamed

import androidx.compose.animation.core.AnimationSpec

/** Bridges Compose animation-core's AnimationSpec for floats under a second renamed name. */
typealias MotionSpec = AnimationSpec<Float>
