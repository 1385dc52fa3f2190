package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionSource
import androidx.compose.foundation.interaction.PressInteraction.Press as DeviceAdded
import kotlinx.coroutines.delay

/**
 * Waits [Timing.delayMillis], hands [state] to [source], then stores it in [owner]: as the active
 * state for mode 0 and as the pending state otherwise.
 */
suspend fun updateState(source: InteractionSource, state: DeviceAdded, owner: StateOwner, mode: Byte) {
    // A cancellation during the delay leaves both source and owner untouched.
    delay(Timing.delayMillis)
    source.emit(state)

    // Any nonzero mode, not only 1, stores the state as pending.
    if (mode.toInt() == 0) owner.activeState = state else owner.pendingState = state
}
