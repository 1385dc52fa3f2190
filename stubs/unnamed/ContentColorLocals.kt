package unnamed

/** Stands for Compose material3's LocalContentColor. */
object ContentColorLocals {
    @JvmField val CONTENT_COLOR: CompositionRecorder.Local = CompositionRecorder.Local()
}
