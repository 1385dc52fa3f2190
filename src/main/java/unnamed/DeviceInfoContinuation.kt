/*
 * Packs six suspend bodies into one class, chosen by stage. Even stages talk to the instrument
 * transport: 0 asks for the firmware version, 2 answers a ping and decodes the reply, and 4
 * requests settings. Odd stages run the even stage below inside reader.withMutex. invoke builds a
 * fresh instance with the same stage and starts it. invokeSuspend sets invoked before it can
 * suspend, so a resumption only returns or decodes the delivered result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Several device info lambdas share this class; stage picks the body that runs.
class DeviceInfoContinuation : SuspendLambda,
    Function1<Continuation<Any?>, Any?> {
    var invoked: Boolean = false
    /**
     * Any stage outside 0 to 4 runs the last body, as stage 5.
     */
    val stage: Byte
    val reader: Subsequent37Reader

    constructor(reader: Subsequent37Reader, completion: Continuation<Any?>?, stage: Byte) : super(1, completion) {
        this.stage = stage
        this.reader = reader
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        val unit = Result.success(Unit)
        when (this.stage.toInt()) {
            // Each branch passes a literal stage, so any stage above 4 yields a new instance of
            // stage 5. For example, stage 9 runs as 5.
            0 -> return DeviceInfoContinuation(this.reader, completion, 0.toByte()).invokeSuspend(unit)
            1 -> return DeviceInfoContinuation(this.reader, completion, 1.toByte()).invokeSuspend(unit)
            2 -> return DeviceInfoContinuation(this.reader, completion, 2.toByte()).invokeSuspend(unit)
            3 -> return DeviceInfoContinuation(this.reader, completion, 3.toByte()).invokeSuspend(unit)
            4 -> return DeviceInfoContinuation(this.reader, completion, 4.toByte()).invokeSuspend(unit)
            else -> return DeviceInfoContinuation(this.reader, completion, 5.toByte()).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED

        when (stage.toInt()) {
            0 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val transport = reader.instrument.transport
                invoked = true
                // The reply is returned raw, and only replies that ProgramCodec.hasPrefix accepts
                // are taken. The text names the operation for exchange.
                val reply = suspend { transport.link.exchange(ProgramCodec.IDENTITY_REQUEST, "reading the firmware version", receiveFilter = ProgramCodec::hasPrefix) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            1 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                // Odd stages wrap the even stage below through reader.withMutex: 1 wraps 0, 3 wraps 2
                // and 5 wraps 4.
                val inner = DeviceInfoContinuation(this.reader, null, 0.toByte())
                invoked = true
                // inner has no completion and serves as a template. When withMutex calls it,
                // invoke builds another stage 0 instance bound to the caller's continuation.
                val reply = suspend { reader.withMutex(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            2 -> if (invoked) {
                // Stage 2 decodes on both paths, so the delivered result must be a ByteArray.
                return decodeReply(result.getOrThrow() as ByteArray)
            } else {
                result.getOrThrow()
                val transport = reader.instrument.transport
                invoked = true
                // The ping request is padded by buildPadded before it is sent, and a reply counts
                // only if matchesPattern accepts it.
                val reply = suspend { transport.link.exchange(ProgramCodec.buildPadded(*ProgramCodec.PING_REQUEST), "answering a ping", receiveFilter = { ProgramCodec.matchesPattern(it) }) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return decodeReply(reply as ByteArray)
            }
            3 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val inner = DeviceInfoContinuation(this.reader, null, 2.toByte())
                invoked = true
                // Runs the stage 2 template under the mutex, so the ping exchange cannot overlap
                // other locked work on the reader.
                val reply = suspend { reader.withMutex(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            4 -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val transport = reader.instrument.transport
                invoked = true
                // The settings reply goes back unchanged, and no decodeReply is applied.
                val reply = suspend { transport.requestSettings() }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
            else -> if (invoked) {
                return result.getOrThrow()
            } else {
                result.getOrThrow()
                val inner = DeviceInfoContinuation(this.reader, null, 4.toByte())
                invoked = true
                // The last body wraps stage 4, so settings requests also run only while holding
                // the reader's mutex.
                val reply = suspend { reader.withMutex(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (reply == suspended) {
                    return suspended
                }
                return reply
            }
        }
    }
}
