package unnamed

/** Stands for kotlinx.coroutines' ChannelResult.Failed (internal there): what a failed trySend gives. */
open class SendFailure
