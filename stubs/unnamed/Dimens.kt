package unnamed

/** Stands for a dimension constant of a Compose-internal drawing (LambdaDispatcher case 12); unidentified. */
object Dimens {
    @JvmField val markerSize: Float = 0f
}
