@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The continuation of [CollectorWrapper]'s transformLatest collector (variant 1): i is the result it is resumed
 * with, k the label and h the value being emitted; resuming re-enters the collector with the Int.MIN_VALUE flag.
 */
class sn(@JvmField val owner: CollectorWrapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var k: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        i = result
        k = k or Int.MIN_VALUE
        return owner.n(null, this)
    }
}
