package unnamed

/** Stands for Compose foundation's NoPressGesture (internal there): the onPress that does nothing. */
object NoPressHandler : PressHandler
