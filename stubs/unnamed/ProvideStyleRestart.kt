package unnamed

/** Stands for the restart lambda of Material3's ProvideContentColorTextStyle. */
class ProvideStyleRestart(color: Long, style: TextStyleSpec, content: (CompositionRecorder, Int) -> Unit, changed: Int)
