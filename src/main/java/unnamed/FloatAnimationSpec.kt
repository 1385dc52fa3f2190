package unnamed

import androidx.compose.animation.core.AnimationSpec

/** Bridges Compose animation-core's AnimationSpec for floats, as the copied code types it. */
typealias FloatAnimationSpec = AnimationSpec<Float>
