/*
 * Adapts a producer channel into a flow collector that forwards listing events to it.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Where a driver's listing sends its events: [DataSignal]s as they are, and [ProgressInfo] as a
 * [SignalResult] that carries it.
 */
class ListingSource<K, V>(scope: ProducerScope<DataSignal>) {
    /**
     * Anything that is neither a ProgressInfo nor a DataSignal fails the cast. send suspends while
     * the channel is full.
     */
    val events: FlowCollector<Any> = FlowCollector { event ->
        scope.send(if (event is ProgressInfo) SignalResult(null, event) else event as DataSignal)
    }
}
