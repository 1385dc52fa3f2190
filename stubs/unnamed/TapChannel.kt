package unnamed

import kotlin.coroutines.Continuation

/** Stands for the channel PressEmitter variant 1 sends its tap event to (send, called with its continuation). */
interface TapChannel {
    fun send(event: Any?, continuation: Continuation<Any?>): Any?
}
