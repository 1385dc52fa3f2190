package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/** Bridges Compose foundation's PressInteraction.Press, built from a packed Offset (x in the high 32 bits, y in the low). */
fun pressAt(position: Long): PressInteraction.Press =
    PressInteraction.Press(Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())))
