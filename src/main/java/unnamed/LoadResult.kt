package unnamed

/** A result the report screen waits for: [LoadSuccess] with its value or [LoadFailure] with a message. */
sealed class LoadResult
