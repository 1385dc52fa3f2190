package unnamed

/** Stands for Compose foundation's onPress callback of detectTapAndPress (suspend PressGestureScope.(Offset) -> Unit). */
interface PressHandler
