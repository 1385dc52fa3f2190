package unnamed

/** Stands for an unidentified Compose-internal pair that SyncStepFlow kind 0 reads: a source and a state. */
abstract class ToggleInputs {
    abstract val source: Source
    abstract val state: Value

    interface Source {
        fun read(): Any?
    }

    interface Value {
        fun getValue(): Any?
    }
}
