package unnamed

/** Stands for foundation's text SelectionManager. */
abstract class SelectionManager {
    @JvmField var registry: SelectableRegistry? = null

    abstract fun canCopy(): Boolean

    abstract fun currentValue(): Any?

    abstract fun updateSelection(range: SelectionRange?)
}
