package unnamed

/** Stands for a Compose interaction counter (EventRouter kind 7): the number of active interactions. */
abstract class CounterState {
    abstract fun count(): Int

    abstract fun setCount(value: Int)
}
