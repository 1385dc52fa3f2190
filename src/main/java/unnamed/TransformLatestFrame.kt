/*
 * Keeps the state of a suspended transformLatest collector: value holds the element being emitted
 * across the suspension. On resume the frame stores the whole Result, sets label's sign bit
 * without touching its other bits, and calls owner.n again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The continuation of [CollectorWrapper]'s transformLatest collector (variant 1): [result] is the result it is resumed
 * with, [label] the label and [value] the value being emitted; resuming re-enters the collector with the Int.MIN_VALUE flag.
 */
class TransformLatestFrame(@JvmField val owner: CollectorWrapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var value: Any? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    /**
     * A failure therefore reaches n as a failed Result rather than as a thrown exception; value is
     * left as it was, so the collector finds its element again.
     */
    override fun invokeSuspend(invokeResult: Result<Any?>): Any? {
        result = invokeResult
        label = label or Int.MIN_VALUE
        return owner.n(null, this)
    }
}
