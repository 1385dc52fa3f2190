package unnamed

/**
 * Stands for kotlinx.coroutines' UndispatchedContextCollector emitRef lambda (kind 6 of a merged suspend lambda class):
 * emits each value to [downstream].
 */
class DisplayReader(@JvmField val downstream: DispatchingFlowCollector, completion: Any?, kind: Int)
