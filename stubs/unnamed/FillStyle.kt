package unnamed

/** Stands for Compose UI's Fill draw style. */
object FillStyle
