/*
 * Holds the state of a suspended reply filter between suspension and resumption. On resume it
 * stores the whole Result, sets the sign bit of label while keeping its other bits, and calls
 * owner.n again with this frame. A failure therefore reaches n as a failed Result, not as a thrown
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The continuation of [CollectorWrapper]'s SysEx reply filter (variant 4): [result] is the result it is resumed with and
 * [label] the label; resuming re-enters the filter with the Int.MIN_VALUE flag set on the label.
 */
class SysExFilterFrame(@JvmField val owner: CollectorWrapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(invokeResult: Result<Any?>): Any? {
        result = invokeResult
        label = label or Int.MIN_VALUE
        return owner.n(null, this)
    }
}
