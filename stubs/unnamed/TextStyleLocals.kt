package unnamed

/** Stands for Compose material3's LocalTextStyle. */
object TextStyleLocals {
    @JvmField val TEXT_STYLE: CompositionRecorder.Local = CompositionRecorder.Local()
}
