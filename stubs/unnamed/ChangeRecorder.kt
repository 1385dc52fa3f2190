package unnamed

/** Stands for Compose's CompositionImpl as a snapshot write observer. */
abstract class ChangeRecorder {
    abstract fun record(value: Any?)
}
