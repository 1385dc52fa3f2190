package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import kotlin.jvm.internal.Ref

/**
 * Stands for the merged Compose animation frame lambda of Animatable.runAnimation (kind 1: copy the frame into the
 * Animatable, clamp to its bounds, and on clamping end the run and set [clamped]); its body uses Animatable's private
 * members and is not copied here.
 */
class AnimationBlock<T, V : AnimationVector>(
    val animatable: Animatable<T, V>,
    val endState: AnimationState<T, V>,
    val clamped: Ref.BooleanRef,
    kind: Int,
) : (AnimationScope<T, V>) -> Unit {
    override fun invoke(scope: AnimationScope<T, V>) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
