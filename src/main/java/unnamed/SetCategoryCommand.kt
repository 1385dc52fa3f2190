@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Sends SET_CATEGORY and then refreshes. Phase 0 sends the request, phase 1 resumes after the
 * request, and phase 2 resumes after the refresh.
 */
class SetCategoryCommand : SuspendLambda, UnaryFunction {
    var phase: Byte = 0

    val categoryId : Int
    val value      : Int
    val flags      : Int
    val transport  : NordDevice

    constructor(i1: Int, i2: Int, i3: Int, lj: NordDevice, ox1: Continuation<Any?>?) : super(1, ox1) {
        categoryId = i1
        value      = i2
        flags      = i3
        transport  = lj
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val ox1 = o as Continuation<Any?>
        val l   = flags
        val m   = transport
        return SetCategoryCommand(categoryId, value, l, m, ox1).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        var result: Any? = obj.getOrThrow()
        val m = transport
        val k = value
        val j = categoryId
        if (phase.toInt() != 0) {
            if (phase.toInt() != 1) {
                if (phase.toInt() != 2) {
                    CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                Results.throwOnFailure(result)
                return Unit
            }
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            // Payload: category id, value and flags, each as a big-endian 32-bit integer
            val bs  = (
                byteArrayOf((j ushr 24).toByte(), (j ushr 16).toByte(), (j ushr 8).toByte(), j.toByte()) +
                byteArrayOf((k ushr 24).toByte(), (k ushr 16).toByte(), (k ushr 8).toByte(), k.toByte())
            )
            val l = flags
            // Example: categoryId 1, value 258 and flags 0 give the twelve bytes 00 00 00 01 00 00
            // 01 02 00 00 00 00.
            val bs1 = (
                bs +
                byteArrayOf((l ushr 24).toByte(), (l ushr 16).toByte(), (l ushr 8).toByte(), l.toByte())
            )
            // The phase must be set before the request, because a suspended request resumes this
            // same object through invokeSuspend.
            phase  = 1
            result = m.sendCommand(DeviceCommand.SET_CATEGORY, bs1, this)
            if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        val d  = (result as DeviceReply).payload
        val k1 = value
        // The response is recorded before the refresh starts, so a refresh failure still leaves
        // the record.
        transport.recordResponse("set-category", d, categoryId, k1, true)
        // Phase 2 makes a resumed refresh return Unit without sending the request again.
        phase = 2
        return if (transport.reloadItem(categoryId, value, this) == COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        else
            return Unit
    }
}
