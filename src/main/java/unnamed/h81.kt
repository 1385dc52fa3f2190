package unnamed

/** Bridges CancellationException. */
typealias h81 = java.util.concurrent.CancellationException
