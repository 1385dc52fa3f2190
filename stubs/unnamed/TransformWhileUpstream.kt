package unnamed

/** Stands for the upstream Flow of kotlinx.coroutines.flow transformWhile. */
interface TransformWhileUpstream : FlowBridge
