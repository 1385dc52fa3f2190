package unnamed

/** Stands for Compose UI's Fill draw style. */
object FillStyle

/** The object itself, as compiled code names it. */
val FillStyle.INSTANCE: FillStyle get() = this
