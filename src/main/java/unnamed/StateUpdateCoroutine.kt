package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction.Press
import kotlinx.coroutines.delay

/**
 * Waits [Timing.delayMillis], hands [state] to [source], then stores it in [owner]: as the active
 * state for mode 0 and as the pending state otherwise.
 */
suspend fun updateState(source: MutableInteractionSource, state: Press, owner: StateOwner, mode: Byte) {
    // A cancellation during the delay leaves both source and owner untouched.
    delay(Timing.delayMillis)
    source.emit(state)

    // Any nonzero mode, not only 1, stores the state as pending.
    if (mode.toInt() == 0) owner.activeState = state else owner.pendingState = state
}
