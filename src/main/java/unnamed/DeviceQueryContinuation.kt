/*
 * Packs eight suspend bodies into one class, chosen by stage. Even stages query the presetStore of
 * the instrument held in host.first: 0 the model, 2 the firmware version, 4 the loaded preset and
 * 6 the identity. Odd stages run the even stage below inside host.withLock. Stages 0, 2 and 6 pass
 * their reply through decodeReply, while stage 4 returns its reply raw. invoke creates a fresh
 * instance with the stage and starts it, and invoked marks a resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several device query lambdas share this class; stage picks the body that runs.
class DeviceQueryContinuation : SuspendLambda,
    Function1<Continuation<Any?>, Any?> {
    /**
     * Values outside 0 to 6 run the final body, as stage 7.
     */
    val stage: Byte
    val host: TaggedHolder
    var invoked: Boolean = false

    constructor(host: TaggedHolder, completion: Continuation<Any?>?, stage: Byte) : super(1, completion) {
        this.stage = stage
        this.host = host
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        val unit = Result.success(Unit)
        when (this.stage.toInt()) {
            0 -> return DeviceQueryContinuation(this.host, completion, 0.toByte()).invokeSuspend(unit)
            1 -> return DeviceQueryContinuation(this.host, completion, 1.toByte()).invokeSuspend(unit)
            2 -> return DeviceQueryContinuation(this.host, completion, 2.toByte()).invokeSuspend(unit)
            3 -> return DeviceQueryContinuation(this.host, completion, 3.toByte()).invokeSuspend(unit)
            4 -> return DeviceQueryContinuation(this.host, completion, 4.toByte()).invokeSuspend(unit)
            5 -> return DeviceQueryContinuation(this.host, completion, 5.toByte()).invokeSuspend(unit)
            // Each branch hard-codes its stage, so a stage of 8 or more becomes a new stage 7
            // instance.
            6 -> return DeviceQueryContinuation(this.host, completion, 6.toByte()).invokeSuspend(unit)
            else -> return DeviceQueryContinuation(this.host, completion, 7.toByte()).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (stage.toInt()) {
            0 -> {
                // Stage 0 joins both paths at one decodeReply. Stage 2 decodes in each branch
                // instead, with the same result.
                val reply: Any?
                if (invoked) {
                    reply = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // host.first must hold the instrument type, or the cast throws before invoked
                    // is set.
                    val protocol = (host.first as AxeFx3Instrument).presetStore

                    invoked = true
                    reply = suspend { protocol.queryModel() }.startCoroutineUninterceptedOrReturn(this)
                    if (reply == suspended) {
                        return suspended
                    }
                }
                return decodeReply(reply as ByteArray)
            }
            1 -> if (invoked) {
                return result.getOrThrow()

            } else {
                result.getOrThrow()

                val inner = DeviceQueryContinuation(this.host, null, 0.toByte())
                invoked = true
                // inner is a template with a null completion. Calling it through withLock makes
                // invoke build a stage 0 copy bound to the lock's continuation.
                val reply = suspend { host.withLock(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            2 -> if (invoked) {
                return decodeReply(result.getOrThrow() as ByteArray)
            } else {
                result.getOrThrow()
                val protocol = (host.first as AxeFx3Instrument).presetStore

                invoked = true
                val reply = suspend { protocol.queryFirmwareVersion() }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                // Runs on the direct path. A suspended query is decoded in the invoked branch
                // above.
                return decodeReply(reply as ByteArray)
            }
            3 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()

                val inner = DeviceQueryContinuation(this.host, null, 2.toByte())
                invoked = true
                // Wraps stage 2 under host's lock, so the firmware query does not run alongside
                // other locked queries.
                val reply = suspend { host.withLock(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            4 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val session = host.first as AxeFx3Instrument
                val protocol = session.presetStore
                // presetCount is read once before suspending. A later change does not reach the
                // query that is already in flight.
                val presetCount = session.presetCount

                invoked = true
                val reply = suspend { protocol.queryLoadedPreset(presetCount) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }

                // The loaded preset reply is not decoded here and goes back as the query produced
                // it.
                return reply
            }
            5 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val inner = DeviceQueryContinuation(this.host, null, 4.toByte())
                invoked = true
                // Stage 5 locks around the loaded-preset query of stage 4.
                val reply = suspend { host.withLock(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            6 -> if (invoked) {
                return decodeReply(result.getOrThrow() as ByteArray)
            } else {
                result.getOrThrow()
                val protocol = (host.first as AxeFx3Instrument).presetStore

                invoked = true

                // The universal identity request; queryIdentity takes the reply that OpcodeAction(23)
                // accepts.
                val reply = suspend { protocol.queryIdentity() }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }

                // Like stages 0 and 2, the identity reply must be a ByteArray for decodeReply.
                return decodeReply(reply as ByteArray)
            }
            else -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val inner = DeviceQueryContinuation(this.host, null, 6.toByte())
                invoked = true
                // Wraps stage 6 under the lock, so identity queries are also serialised.
                val reply = suspend { host.withLock(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
        }
    }
}
