package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec

/** Stands for Compose foundation's ContentInViewNode as its bring-into-view job reads it: startValue = calculateScrollDelta. */
abstract class SynthBridge {
    abstract fun startValue(spec: BringIntoViewSpec, size: Long): Float
}
