package unnamed

import kotlin.coroutines.Continuation

/** Stands for the stdlib's generateSequence-style block that yields what a ChannelPoller returns until null. */
class PollSequenceBlock(@JvmField val poller: ChannelPoller, completion: Continuation<Any?>?) : suspend (SequenceScope<Any?>) -> Unit {
    override suspend fun invoke(scope: SequenceScope<Any?>): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
