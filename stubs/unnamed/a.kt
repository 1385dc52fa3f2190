package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Stands for kotlinx.coroutines.flow's AbortFlowException (e = the collector that aborted); the tree's AbortFlowException.java is the same class. */
class a(@JvmField val e: Any?) : CancellationException("Flow was aborted, no more elements needed")
