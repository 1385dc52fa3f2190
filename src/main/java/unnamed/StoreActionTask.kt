/*
 * Packs two one-argument suspend lambdas into one class. Variant 0 wraps a String? in TextEntered,
 * and variant 1 wraps a SelectedEntry? in EntrySelected. Both dispatch the action to the store.
 * invoke casts the value, and create builds a fresh task holding it as argument. invokeSuspend
 * dispatches once, and invoked makes a resumption return the delivered result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Two lambdas that forward their argument to the store (a flow collector) as an action; variant picks which.
class StoreActionTask : SuspendLambda,
    Function2<Any?, Continuation<Any?>, Any?> {
    var invoked: Boolean = false
    /**
     * Filled by create and cleared just before dispatch.
     */
    var argument: Any? = null
    val variant: Byte
    val store: DispatchingFlowCollector

    constructor(store: DispatchingFlowCollector, completion: Continuation<Any?>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.store = store
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val unit = Result.success(Unit)
        when (variant.toInt()) {
            0 -> {
                // A value of another type throws ClassCastException here, before any dispatch.
                val text = value as String?
                return (create(text, completion) as StoreActionTask).invokeSuspend(unit)
            }
            else -> {
                val entry = value as SelectedEntry?
                return (create(entry, completion) as StoreActionTask).invokeSuspend(unit)
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant.toInt()) {
            0 -> {
                val task = StoreActionTask(store, completion as Continuation<Any?>, 0.toByte())
                task.argument = value
                return task
            }
            else -> {
                val task = StoreActionTask(store, completion as Continuation<Any?>, 1.toByte())
                task.argument = value
                return task
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val store = this.store
        when (variant.toInt()) {
            0 -> {
                val text = argument as String?
                if (invoked) {
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val action = TextEntered(text)
                // Cleared before dispatch so the task no longer holds the argument while dispatch
                // may suspend.
                argument = null
                invoked = true
                // Returns dispatch's own result: either COROUTINE_SUSPENDED, which leads to the
                // invoked branch on resume, or the final value.
                return store.dispatch(action, this)
            }
            else -> {
                val entry = argument as SelectedEntry?
                if (invoked) {
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val action = EntrySelected(entry)
                argument = null
                invoked = true
                // Same pattern as variant 0: argument cleared, invoked set, then dispatch's result
                // returned as is.
                return store.dispatch(action, this)
            }
        }
    }
}
