package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for an unidentified library gesture/scroll scope built from a state and a coroutine context. */
class ActionScope(@JvmField val state: Any?, @JvmField val context: CoroutineContext)
