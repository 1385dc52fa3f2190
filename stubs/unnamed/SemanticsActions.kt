package unnamed

/** Stands for Compose UI's SemanticsActions keys. */
object SemanticsActions {
    @JvmField val GET_TEXT_LAYOUT: Any? = null
}
