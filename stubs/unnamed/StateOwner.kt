package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/** Stands for foundation's clickable node (internal): the press it shows and the press waiting for the tap delay. */
interface StateOwner {
    var activeState: PressInteraction.Press?
    var pendingState: PressInteraction.Press?
}
