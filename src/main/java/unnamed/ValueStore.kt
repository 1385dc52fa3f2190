package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Holds the latest DataStore state and hands it to every collector. */
public class ValueStore(val state: MutableStateFlow<ResultWrapper> = MutableStateFlow(UnexpectedResult)) : Flow<ResultWrapper> {

  /**
   * A failed or unset state is replaced by any offer. Otherwise the result depends on the type of
   * the current state.
   */
  fun offer(newState: ResultWrapper) {
    state.update { curState ->
      // A failed or unset state is always replaced; a snapshot only by a newer version
      if (curState is ErrorResult || curState == UnexpectedResult) return@update newState

      when (curState) {
        is SnapshotResult -> {
          // Only a strictly higher version replaces a snapshot. An equal or older version keeps
          // the current one.
          if (newState.version > curState.version) newState else curState
        }
        is IdleState -> {
          // An idle state is kept whatever is offered.
          curState
        }
        else -> {
          if (curState is InvalidResult) {
            CoroutineLog.error(
              "This is a bug in DataStore. Please file a bug at: " +
                "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            // This leaves offer itself, so the state stays unchanged.
            return
          }
          CoroutineLog.unreachable()
          return
        }
      }
    }
  }

  override suspend fun collect(collector: FlowCollector<ResultWrapper>) {
    state.collect { value ->
      collector.emit(value)
    }
  }

  fun getValue(): ResultWrapper {
    return state.value
  }
}
