package unnamed

/** What a listing reports while it runs: [SignalBatch], [SignalFailure], [SignalResult] and [SignalEnd]. */
sealed interface DataSignal
