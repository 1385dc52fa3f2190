package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for a Compose gesture/scroll scope built from a state and the caller's coroutine context; unidentified. */
class ActionScope(val state: ActionState, val context: CoroutineContext)
