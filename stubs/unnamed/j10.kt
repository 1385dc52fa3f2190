package unnamed

/** Stands for Compose foundation's DefaultDebugIndicationInstance (t = pressed, u = hovered, v = focused). */
class j10 {
    @JvmField var t: Boolean = false
    @JvmField var u: Boolean = false
    @JvmField var v: Boolean = false
}
