/*
 * Lets non-suspending code call the suspending emit by handing over a continuation explicitly.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges Compose foundation's MutableInteractionSource.emit, called from a frame with its continuation. */
class InteractionSink(val source: MutableInteractionSource) {
    /** emit(interaction); returns COROUTINE_SUSPENDED or Unit. */
    fun emit(interaction: Any?, continuation: Continuation<Any?>): Any? {
        // The cast throws ClassCastException when interaction is not an Interaction.
        val block: suspend () -> Any? = { source.emit(interaction as Interaction) }
        // Runs the block at once on the calling thread with no dispatcher. If emit suspends,
        // continuation is resumed with the result later.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
