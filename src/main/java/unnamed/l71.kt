@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The continuation of [CollectorWrapper]'s SysEx reply filter (variant 4): h is the result it is resumed with and i
 * the label; resuming re-enters the filter with the Int.MIN_VALUE flag set on the label.
 */
class l71(@JvmField val owner: CollectorWrapper, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var h: Any? = null
    @JvmField var i: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        h = result
        i = i or Int.MIN_VALUE
        return owner.n(null, this)
    }
}
