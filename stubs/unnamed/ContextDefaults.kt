package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

/** Stands for a Compose-internal default animation spec (guess: the default spring). */
object ContextDefaults {
    val fallbackSpec: AnimationSpec<Float> = spring()
}
