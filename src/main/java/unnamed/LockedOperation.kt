package unnamed

/**
 * Suspend lambda over two instrument handles of a [NordPresetRepository]; [kind] selects
 * the operation (0..4).
 */
class LockedOperation(
    val repository: NordPresetRepository,
    val primary: InstrumentHandle,
    val secondary: InstrumentHandle,
    completion: TaskContinuation?,
    val kind: Byte
) : SuspendLambda2(1, completion), SuspendFunction1 {
    /**
     * Set just before the single suspending call, so a resumption only checks its result.
     */
    var started = false

    /**
     * Always runs a fresh copy with the same kind, so this instance is a template.
     */
    override fun invoke(value: Any?): Any? {
        val kind = this.kind
        val unit = UnitResult.instance
        val completion = value as TaskContinuation?
        return when (kind.toInt()) {
            0 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 0).invokeSuspend(unit)
            }
            1 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 1).invokeSuspend(unit)
            }
            2 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 2).invokeSuspend(unit)
            }
            3 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 3).invokeSuspend(unit)
            }
            else -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 4).invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var outcome: Any? = UnitResult.instance
        val secondary = this.secondary
        val primary = this.primary
        val repository = this.repository
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val started = this.started
                // Kinds 0 and 1 return the call's result. Kinds 2 to 4 return Unit.
                var value: Any?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val session = repository.session
                    val fromCategory = primary.category
                    val fromIndex = primary.index
                    val toCategory = secondary.category
                    val toIndex = secondary.index
                    this.started = true
                    // Kind 0 transfers from the primary position to the secondary position.
                    value = session.transferItem(fromCategory, fromIndex, toCategory, toIndex, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            1 -> {
                val started = this.started
                var value: Any?
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = this.repository
                    val first = this.primary
                    // The handles are swapped, so the inner kind 0 transfers from secondary to
                    // primary. Its null completion is fine because its invoke builds the running
                    // copy.
                    val inner = LockedOperation(owner, this.secondary, first, null, 0)
                    this.started = true
                    // The result of withItem is passed through unchanged.
                    value = owner.withItem(first, inner, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            2 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val session = repository.session
                    val fromCategory = primary.category
                    val fromIndex = primary.index
                    val toCategory = secondary.category
                    val toIndex = secondary.index
                    this.started = true
                    // Kind 2 runs the item task under the session's runLocked. Its result is
                    // dropped and Unit is returned unless suspended.
                    val value = session.runLocked(
                        SessionItemTask(session, fromCategory, fromIndex, toCategory, toIndex, null),
                        this
                    )
                    if ((if (value !== suspended) outcome else value) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val owner = this.repository
                    val first = this.primary
                    // Like kind 1, but wraps kind 2 with swapped handles, so the result is
                    // dropped.
                    val inner = LockedOperation(owner, this.secondary, first, null, 2)
                    this.started = true
                    if (owner.withItem(first, inner, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    this.started = true
                    // Kind 4 relocates primary to secondary and returns Unit.
                    if (repository.relocate(primary, secondary, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
