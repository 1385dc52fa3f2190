package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource

/** Bridges foundation's MutableInteractionSourceImpl: a real MutableInteractionSource(). */
class MutableInteractionSourceImpl : MutableInteractionSource by MutableInteractionSource()
