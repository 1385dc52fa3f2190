package unnamed

import androidx.compose.foundation.gestures.Orientation

/** Stands for foundation's scrollable state with an orientation. */
class PagerConfig(@JvmField val orientation: Orientation)
