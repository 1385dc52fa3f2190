package unnamed

/** Stands for Compose foundation's DefaultDebugIndicationInstance (t = pressed, u = hovered, v = focused). */
class DebugIndicationInstance {
    @JvmField var t: Boolean = false
    @JvmField var u: Boolean = false
    @JvmField var v: Boolean = false
}
