package unnamed

/** Stands for Compose UI's PointerInputChange (i = type; 2 = Mouse). */
open class vt1 {
    @JvmField
    var i: Int = 0
}
