package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspend view of TaskRunner.execute(block, continuation), as Kotlin callers call it. */
suspend fun TaskRunner.execute(block: Function2<Any?, Any?, Any?>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> execute(block, continuation) }
