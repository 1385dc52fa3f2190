package unnamed

import kotlin.coroutines.Continuation

/** Stands for the block ChannelFlowTransformLatest launches for each value (kotlinx internal suspend lambda). */
class TransformLatestBlock(transform: ChannelFlowTransformLatest, downstream: FlowCollectorBridge, value: Any?, completion: Continuation<Any?>?) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
