package unnamed

/** Stands for Compose UI's LocalAccessibilityManager. */
object HostLocals {
    @JvmField val LOCAL_HOST: CompositionRecorder.Local = CompositionRecorder.Local()
}
