/*
 * Runs one of five cell operations on a NordPresetRepository's instrument as a suspend lambda,
 * with kind selecting the operation. Kinds 0 and 2 move and copy a cell from primary to secondary.
 * Kinds 1 and 3 wrap kind 0 or 2, with the handles reversed, inside the repository's intoEmptySlot
 * for primary. Kind 4 swaps the pair through swapPairRaw. Each kind makes one suspending call, and
 * the started flag records whether that call has begun, so a resumption simply passes on or checks
 * the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda over two instrument handles of a [NordPresetRepository]; [kind] selects
 * the operation (0..4).
 */
class LockedOperation(
    val repository: NordPresetRepository,
    val primary: InstrumentHandle,
    val secondary: InstrumentHandle,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * False until the single suspending call is started; a resumption with it set only checks the
     * result.
     */
    var started = false

    /**
     * Each branch builds a new instance of the same kind with the given completion. Any kind
     * outside 0..3 becomes 4.
     */
    override fun invoke(value: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val completion = value as Continuation<Any?>?
        return when (kind.toInt()) {
            0 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 0).invokeSuspend(Result.success(unit))
            }
            1 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 1).invokeSuspend(Result.success(unit))
            }
            2 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 2).invokeSuspend(Result.success(unit))
            }
            3 -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 3).invokeSuspend(Result.success(unit))
            }
            else -> {
                val secondary = this.secondary
                LockedOperation(repository, primary, secondary, completion, 4).invokeSuspend(Result.success(unit))
            }
        }
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val result: Any? = obj.getOrThrow()
        val kind = this.kind
        var outcome: Any? = Unit
        val secondary = this.secondary
        val primary = this.primary
        val repository = this.repository
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Kind 0 moves the cell from primary's bank and slot to secondary's and returns
            // moveCell's result.
            0 -> {
                val started = this.started
                var value: Any?
                if (started) {
                    // The inner test repeats the outer one, so the error branch under it cannot
                    // run.
                    if (started) {
                        Results.throwOnFailure(result)
                        value = result
                    } else {
                        CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val device = repository.instrument
                    val fromBank = primary.bank
                    val fromSlot = primary.slot
                    val toBank = secondary.bank
                    val toSlot = secondary.slot
                    this.started = true
                    value = suspend { device.moveCell(fromBank, fromSlot, toBank, toSlot) }.startCoroutineUninterceptedOrReturn(this)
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
                        Results.throwOnFailure(result)
                        value = result
                    } else {
                        CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val owner = this.repository
                    val first = this.primary
                    // With the handles passed reversed, the inner kind-0 lambda moves secondary's
                    // cell into primary. Its null completion does not matter, since invoking it
                    // builds a fresh instance with the caller's continuation.
                    val inner = LockedOperation(owner, this.secondary, first, null, 0)
                    this.started = true
                    // The result of intoEmptySlot is passed through unchanged.
                    value = suspend { owner.intoEmptySlot(first, inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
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
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val device = repository.instrument
                    val fromBank = primary.bank
                    val fromSlot = primary.slot
                    val toBank = secondary.bank
                    val toSlot = secondary.slot
                    this.started = true
                    // Kind 2 runs the copy through the device's await. Its result is
                    // dropped and Unit is returned unless suspended.
                    val value = suspend {
                        device.await { device.copyCell(fromBank, fromSlot, toBank, toSlot) }
                    }.startCoroutineUninterceptedOrReturn(this)
                    // Unit is kept when the call completed directly; COROUTINE_SUSPENDED is
                    // returned when it suspended.
                    if ((if (value !== suspended) outcome else value) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Kind 3 mirrors kind 1 but wraps a kind-2 copy: secondary's cell is copied into
            // primary inside intoEmptySlot, and Unit is returned.
            3 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val owner = this.repository
                    val first = this.primary
                    val inner = LockedOperation(owner, this.secondary, first, null, 2)
                    this.started = true
                    if (suspend { owner.intoEmptySlot(first, inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    this.started = true
                    // Kind 4 swaps primary and secondary and returns Unit.
                    if (suspend { repository.swapPairRaw(primary, secondary) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
