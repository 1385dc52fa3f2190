package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Bridges kotlinx.coroutines FlowCollector under its hand-renamed name: `dispatch` is `emit`. */
interface FlowCollector2 : FlowCollector<Any?> {
    suspend fun dispatch(o: Any?)

    override suspend fun emit(value: Any?) = dispatch(value)
}
