package unnamed

import androidx.compose.animation.core.VectorConverter

/** Stands for a bag of Compose animation constants; KEY = Float.VectorConverter as UpdatableAnimationState passes it. */
object JobKey {
    @JvmField
    val KEY: Any? = Float.VectorConverter
}
