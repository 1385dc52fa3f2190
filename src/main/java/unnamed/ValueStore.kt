package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Holds the latest [StoreState] and hands it to every collecting [Dispatcher]. */
public class ValueStore(val state: MutableStateFlow<StoreState> = MutableStateFlow(Empty)) : Store {

  /**
   * A failed or unset state is replaced by any offer. Otherwise the result depends on the type of
   * the current state.
   */
  fun offer(newState: StoreState) {
    state.update { curState ->
      // A failed or unset state is always replaced; a snapshot only by a newer version
      if (curState is ReadFailure || curState == Empty) return@update newState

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
          if (curState is InvalidState) {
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

  override suspend fun collect(collector: Dispatcher) {
    state.collect { value ->
      collector.invoke(value)
    }
  }

  fun getValue(): StoreState {
    return state.value
  }
}
