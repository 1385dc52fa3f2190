package unnamed

/** Stands for a Compose-internal value sink (LambdaDispatcher case 13); unidentified. */
interface ValueSink<T> {
    fun add(value: T)
}
