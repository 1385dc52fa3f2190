package unnamed

/** Stands for Compose ui-graphics' ColorSpace (b = the packed colour model). */
open class nq {
    @JvmField
    var b: Long = 0
}
