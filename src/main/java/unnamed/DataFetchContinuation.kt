/*
 * Runs one of nine suspendable bodies chosen by caseIndex over three captured values, target,
 * receiver and argument. j makes a fresh copy tied to a given completion and starts it through
 * s(Unit). On its first pass s casts the captured values, sets invoked and calls a suspending
 * operation with itself as the continuation. If that call returns COROUTINE_SUSPENDED, s hands it
 * back and is later re-entered with the result, taking the invoked branch instead of repeating the
 * call.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * What target, receiver and argument hold depends on caseIndex, so each case casts them to its own
 * types and a mismatch throws ClassCastException.
 */
class DataFetchContinuation(
    @JvmField var target: Any?,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Byte,
) : SuspendLambdaBridge(1, completion), Function1Bridge {

    /**
     * Marks that the first pass has already issued its call, so a resumed s reads the result from
     * input rather than starting the work again.
     */
    @JvmField
    var invoked = false

    /**
     * Case 7 starts with a null target and the controller in argument. Its first pass copies the
     * controller into target so the resume path can still reach it.
     */
    constructor(model: ProgramsController, item: StorageItem, completion: Continuation<Any?>) :
        this(null, item, model, completion, 7)

    /**
     * Copies the captured values and caseIndex into a new instance, so each start runs with its
     * own invoked flag and completion.
     */
    override fun j(input: Any?): Any? {
        // This cast is unchecked, so passing something that is not a Continuation throws
        // ClassCastException.
        val completion = input as Continuation<Any?>
        // Any caseIndex outside 0 to 7 becomes 8 in the copy. For example, 12 becomes 8, which s
        // still routes to its else branch.
        return when (caseIndex.toInt()) {
            0 -> DataFetchContinuation(target, receiver, argument, completion, 0).s(Unit)
            1 -> DataFetchContinuation(target, receiver, argument, completion, 1).s(Unit)
            2 -> DataFetchContinuation(target, receiver, argument, completion, 2).s(Unit)
            3 -> DataFetchContinuation(target, receiver, argument, completion, 3).s(Unit)
            4 -> DataFetchContinuation(target, receiver, argument, completion, 4).s(Unit)
            5 -> DataFetchContinuation(target, receiver, argument, completion, 5).s(Unit)
            6 -> DataFetchContinuation(target, receiver, argument, completion, 6).s(Unit)
            7 -> DataFetchContinuation(argument as ProgramsController, receiver as StorageItem, completion).s(Unit)
            else -> DataFetchContinuation(target, receiver, argument, completion, 8).s(Unit)
        }
    }

    override fun s(input: Any?): Any? {
        // Each case compares its call's result with this marker by identity to decide whether to
        // return and wait for resumption.
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                if (invoked) {
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    val target = target as FileDiagnostic
                    val path = (receiver as StorageItem).slot
                    val text = argument as String
                    // invoked is set before the call so that, if the call suspends and later
                    // resumes this object, s takes the resume branch.
                    invoked = true
                    if (target.record(path, text, this) === suspended) {
                        return suspended
                    }
                }
                // Cases 0 to 2 return Unit on both passes, whatever value the operation produced.
                return Unit
            }

            1 -> {
                if (invoked) {
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    val target = target as StorageWriter
                    val path = (receiver as StorageItem).slot
                    val list = argument as List<*>
                    invoked = true
                    if (target.writeList(path, list, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            2 -> {
                if (invoked) {
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    val target = target as StorageWriter
                    val path = (receiver as StorageItem).slot
                    val set = argument as Set<*>
                    invoked = true
                    if (target.writeSet(path, set, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            3 -> {
                if (invoked) {
                    jb1.I(input)
                    // Cases 3 to 6 pass the operation's value through, returning the call result
                    // directly on the first pass and input on resume.
                    return input
                }
                jb1.I(input)
                val runner = target as TaskRunner
                val first = DeferredCall(receiver as Function1Bridge, 23)
                val second = DeferredCall(argument as ResultCallback, 24)
                invoked = true
                return TaskRunners.run(runner, first, second, this)
            }

            4 -> {
                if (invoked) {
                    jb1.I(input)
                    return input
                }
                jb1.I(input)
                val repository = (target as ProgramsController).repository
                val item = receiver as StorageItem
                val list = argument as List<*>
                invoked = true
                return repository.executor.g(RepositoryTask(repository, item, list, null, 4), this)
            }

            5 -> {
                if (invoked) {
                    jb1.I(input)
                    return input
                }
                jb1.I(input)
                val repository = (target as ProgramsController).repository
                val item = receiver as StorageItem
                val set = argument as Set<*>
                invoked = true
                return repository.executor.g(RepositoryUpdate(repository, item, set, null, 11), this)
            }

            6 -> {
                if (invoked) {
                    jb1.I(input)
                    return input
                }
                jb1.I(input)
                val repository = (target as ProgramsController).repository
                val item = receiver as StorageItem
                val text = argument as String
                invoked = true
                return repository.executor.g(RepositoryUpdate(repository, item, text, null, 9), this)
            }

            7 -> {
                val model: ProgramsController
                var result = input
                if (invoked) {
                    model = target as ProgramsController
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    model = argument as ProgramsController
                    val repository = model.repository
                    val item = receiver as StorageItem
                    // Stored here because argument is not read again on resume; the invoked branch
                    // reads the controller from target.
                    target = model
                    invoked = true
                    val loaded = repository.executor.g(RepositoryQuery(item, repository, null, 1), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                    result = loaded
                }
                // On both paths the loaded StorageInfo is published to the model. Case 7 then
                // returns null rather than Unit.
                model.loadedCategories.value = result as StorageInfo
                return null
            }

            else -> {
                // Cast before branching because both the first pass and the resume path need path
                // for the message below.
                val path = receiver as StoragePath
                var result = input
                if (invoked) {
                    jb1.I(input)
                } else {
                    jb1.I(input)
                    val source = target as ByteSource
                    invoked = true
                    result = source.read(path, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                val bytes = result as ByteArray
                val key = argument as NordSlotLabels
                // An empty read throws IllegalStateException through check instead of returning a
                // message.
                check(bytes.isNotEmpty()) { "Reading ${key.describe(path)} returned no data." }
                // For example, a 3-byte result yields "Read 3 bytes from " followed by the text
                // key.describe gives for path.
                return "Read ${bytes.size} bytes from ${key.describe(path)}."
            }
        }
    }
}
