/*
 * Exposes linear easing, which maps animation progress to itself.
 */
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** Bridges Compose animation-core's easing constants (c = LinearEasing). */
object Easings {
    @JvmField
    val c: Easing = LinearEasing
}
