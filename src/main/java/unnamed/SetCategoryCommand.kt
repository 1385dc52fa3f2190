/*
 * Sets the category of one stored item on the device as a resumable suspend lambda. invoke makes a
 * fresh copy with its own phase and runs invokeSuspend on it. Phase 0 packs bank, slot and
 * category id into a twelve-byte payload and sends SET_CATEGORY. Phase 1 takes the reply, records
 * it under "set-category" and asks the device to reload the same bank and slot, and phase 2 simply
 * finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SetCategoryCommand : SuspendLambda, Function1<Any?, Any?> {
    /**
     * 0 means not started, 1 waiting on sendCommand and 2 waiting on reloadItem; any other value
     * is reported as a resume before invoke.
     */
    var phase: Byte = 0

    val bank       : Int
    val slot       : Int
    val categoryId : Int
    val device     : NordDevice

    constructor(bankIndex: Int, slotIndex: Int, id: Int, nord: NordDevice, completion: Continuation<Any?>?) : super(1, completion) {
        bank       = bankIndex
        slot       = slotIndex
        categoryId = id
        device     = nord
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val completion = o as Continuation<Any?>
        val id   = categoryId
        val nord = device
        return SetCategoryCommand(bank, slot, id, nord, completion).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        var result: Any? = obj.getOrThrow()
        val nord = device
        val slotIndex = slot
        val bankIndex = bank
        // On resumption the sendCommand or reloadItem result is checked for failure first; phase 1
        // then falls through to handle the reply.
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
            // Payload: bank, slot and category id, each as a big-endian 32-bit integer
            val address = (
                byteArrayOf((bankIndex ushr 24).toByte(), (bankIndex ushr 16).toByte(), (bankIndex ushr 8).toByte(), bankIndex.toByte()) +
                byteArrayOf((slotIndex ushr 24).toByte(), (slotIndex ushr 16).toByte(), (slotIndex ushr 8).toByte(), slotIndex.toByte())
            )
            val id = categoryId
            // Example: bank 1, slot 258 and category id 0 give the twelve bytes 00 00 00 01 00 00
            // 01 02 00 00 00 00.
            val payload = (
                address +
                byteArrayOf((id ushr 24).toByte(), (id ushr 16).toByte(), (id ushr 8).toByte(), id.toByte())
            )
            // Phase is set before sending, so a send that suspends resumes into the reply handling
            // below.
            phase  = 1
            result = nord.sendCommand(DeviceCommand.SET_CATEGORY, payload, this)
            if (result == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        val replyPayload = (result as DeviceReply).payload
        val changedSlot = slot
        device.recordResponse("set-category", replyPayload, bank, changedSlot, true)
        // Phase 2 is set before reloadItem, so its resumption only checks for failure and returns
        // Unit.
        phase = 2
        return if (device.reloadItem(bank, slot, this) == COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        else
            return Unit
    }
}
