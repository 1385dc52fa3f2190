package unnamed

/** Bridges kotlinx.coroutines.channels.BufferOverflow. */
typealias wk = kotlinx.coroutines.channels.BufferOverflow
