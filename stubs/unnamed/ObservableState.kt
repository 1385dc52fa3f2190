package unnamed

/** Stands for Compose's State. */
interface ObservableState {
    fun getValue(): Any?
}
