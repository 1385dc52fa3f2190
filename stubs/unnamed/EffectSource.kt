package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/** Stands for a Compose-internal owner of two float animations and their spec (FloatEffectUpdater kinds 0 and 1); unidentified. */
interface EffectSource {
    val primaryTransition: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>?
    val secondaryTransition: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>?
    val useFallbackSpec: Boolean
    val animationSpec: AnimationSpec<Float>
}
