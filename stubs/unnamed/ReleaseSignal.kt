package unnamed

import kotlin.coroutines.Continuation

/** Stands for what PressEmitter variant 0 waits on before it emits a press (guess: a Job's join), called with its continuation. */
interface ReleaseSignal {
    fun await(continuation: Continuation<Any?>): Any?
}
