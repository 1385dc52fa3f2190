package unnamed

import androidx.compose.ui.geometry.Offset

/** Stands for an unidentified Compose internal that takes a float position (EventRouter kind 6). */
abstract class SliderBinder {
    abstract val position: Offset

    interface Offset {
        fun set(value: Float)
    }
}
