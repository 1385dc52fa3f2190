package unnamed

/** Stands for Compose ui-graphics' ColorSpace (b = the packed colour model). */
open class ComposeColorSpace {
    @JvmField
    var b: Long = 0
}
