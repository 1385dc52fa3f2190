/*
 * Wraps one AxeFx3Instrument.listingAt call in the owner's mutex as a resumable coroutine state
 * machine. Label 0 takes the lock, label 1 resumes after acquiring it and starts the listing call,
 * and label 2 resumes with the listing's result. Each path that has acquired the lock unlocks it
 * before it returns or rethrows. The handle and name arrive through invoke and are parked in
 * fields until the lock is held.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/**
 * Reads one Axe-Fx III listing ([AxeFx3Instrument.listingAt]) while holding the owner's lock; the
 * lock is released on success and on failure.
 */
class GuardedSuspendCall(
    val owner: AxeFx3Instrument,
    completion: Continuation<Any?>?
) : SuspendLambda2(3, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Mutex acquired at label 0; it must stay set through label 2 so that the final unlock has it.
     */
    var heldLock: Mutex? = null
    var service: AxeFx3Instrument? = null
    var label: Byte = 0
    var address: InstrumentHandle? = null
    var name: String? = null

    /**
     * Creates a new call per invocation and stores the handle and name before running it from
     * label 0.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val address = first as InstrumentHandle?
        val name = second as String?
        val completion = third as Continuation<Any?>?
        val call = GuardedSuspendCall(owner, completion)
        call.address = address
        call.name = name
        return call.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val address = this.address
        val name = this.name
        val label = this.label
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val lock: Mutex
        // Label 2 means listingAt has finished, so the lock is held; a failed result unlocks
        // before rethrowing.
        if (label.toInt() == 2) {
            lock = heldLock!!
            try {
                Results.throwOnFailure(value)
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        } else {
            val service: AxeFx3Instrument
            if (label.toInt() != 0) {
                if (label.toInt() != 1) {
                    // Labels other than 0, 1 and 2 are logged and yield null without touching any
                    // lock.
                    CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                service = this.service!!
                lock = heldLock!!
                Results.throwOnFailure(value)
            } else {
                Results.throwOnFailure(value)
                service = owner
                lock = service.lock
                this.address = address
                this.name = name
                this.heldLock = lock
                this.service = service
                this.label = 1
                // If lock suspends, resumption arrives at label 1 with the lock held.
                if (suspend { lock.lock(null) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            try {
                // Address and name are cleared once passed on. heldLock stays set so a
                // resumption at label 2 can still unlock.
                this.address = null
                this.name = null
                this.heldLock = lock
                this.service = null
                this.label = 2
                // If listingAt suspends, the result comes back through a label-2 resumption;
                // otherwise it is used directly below.
                val reply = suspend { service.listingAt(address!!, name!!) }.startCoroutineUninterceptedOrReturn(this)
                if (reply === suspended) {
                    return suspended
                }
                value = reply
            } catch (e: Throwable) {
                // Any exception from starting the listing call releases the lock before
                // propagating.
                lock.unlock(null)
                throw e
            }
        }
        val reply: PresetListing?
        try {
            // A value of the wrong type throws here, and that path also unlocks.
            reply = value as PresetListing?
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
        lock.unlock(null)
        return reply
    }
}
