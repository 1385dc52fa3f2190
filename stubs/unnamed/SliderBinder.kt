package unnamed

/** Stands for an unidentified Compose internal that takes a float position (EventRouter kind 6). */
abstract class SliderBinder {
    abstract val position: Position

    interface Position {
        fun set(value: Float)
    }
}
