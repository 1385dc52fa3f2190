package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Bridges kotlinx's launch(start = UNDISPATCHED): the block runs at once up to its first suspension. */
fun startWork(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit): Job =
    scope.launch(start = CoroutineStart.UNDISPATCHED) { block(this) }
