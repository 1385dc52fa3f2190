package unnamed

/** Stands for kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest. */
class ChannelFlowTransformLatest
