package unnamed

/** Stands for Compose's MutableState as the copied Java reads and writes it (getValue/setValue). */
interface ObservableValue {
    fun getValue(): Any?

    fun setValue(value: Any?)
}
