package unnamed

/** Stands for Compose runtime-saveable's LocalSaveableStateRegistry. */
object EnvironmentLocals {
    @JvmField val LOCAL: CompositionRecorder.Local = CompositionRecorder.Local()
}
