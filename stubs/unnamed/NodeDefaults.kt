package unnamed

/** Stands for Compose UI's ComposeUiNode.Companion setters (and Alignment.TopStart). */
object NodeDefaults {
    @JvmField val TOP_START: Any? = null
    @JvmField val SET_MEASURE_POLICY: Any? = null
    @JvmField val SET_LOCALS: Any? = null
    @JvmField val SET_KEY_HASH: Any? = null
    @JvmField val SET_MODIFIER: Any? = null
}
