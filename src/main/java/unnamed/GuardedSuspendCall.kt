package unnamed

/**
 * Runs a parameter request of [owner] while holding the owner's lock; the lock is released
 * on success and on failure.
 */
class GuardedSuspendCall(
    val owner: ParameterService,
    completion: TaskContinuation?
) : SuspendLambda2(3, completion), SuspendFunction3 {
    /**
     * label 0 means the lock is not yet requested, 1 means waiting for the lock, and 2 means
     * waiting for the request reply under the lock.
     */
    var heldLock: AsyncLock? = null
    var service: ParameterService? = null
    var label: Byte = 0
    var instrument: InstrumentHandle? = null
    var name: String? = null

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val instrument = first as InstrumentHandle?
        val name = second as String?
        val completion = third as TaskContinuation?
        val call = GuardedSuspendCall(owner, completion)
        call.instrument = instrument
        call.name = name
        return call.invokeSuspend(UnitResult.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val instrument = this.instrument
        val name = this.name
        val label = this.label
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val lock: AsyncLock
        // The request was running under the lock, so a failed result must release the lock before
        // rethrowing.
        if (label.toInt() == 2) {
            lock = heldLock!!
            try {
                ResultChecks.throwOnFailure(value)
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        } else {
            val service: ParameterService
            if (label.toInt() != 0) {
                if (label.toInt() != 1) {
                    CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                service = this.service!!
                lock = heldLock!!
                ResultChecks.throwOnFailure(value)
            } else {
                ResultChecks.throwOnFailure(value)
                service = owner
                lock = service.lock
                // Saved before lock() because a suspended lock resumes here with label 1 and
                // restores them.
                this.instrument = instrument
                this.name = name
                this.heldLock = lock
                this.service = service
                this.label = 1
                if (lock.lock(this) === suspended) {
                    return suspended
                }
            }
            try {
                // Instrument and name are cleared once passed on. heldLock stays set so a
                // resumption at label 2 can still unlock.
                this.instrument = null
                this.name = null
                this.heldLock = lock
                this.service = null
                this.label = 2
                val reply = service.request(instrument, name, this)
                if (reply === suspended) {
                    return suspended
                }
                value = reply
            } catch (e: Throwable) {
                lock.unlock(null)
                throw e
            }
        }
        val reply: ParameterReply?
        try {
            reply = value as ParameterReply?
        } catch (e: Throwable) {
            lock.unlock(null)
            throw e
        }
        // Reached once per completed request. Every failure path above unlocks before rethrowing,
        // so the lock is released exactly once.
        lock.unlock(null)
        return reply
    }
}
