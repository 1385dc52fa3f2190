package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspend view of TaskRunner.execute(block, continuation), as Kotlin callers call it. */
suspend fun TaskRunner.execute(block: SuspendFunction2): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> execute(block, continuation) }
