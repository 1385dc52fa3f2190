package unnamed

/** Stands for Compose UI's PointerInputChange (a = id, c = position, d = pressed, c() = isConsumed, i = type; 2 = Mouse). */
open class PointerInputChange {
    @JvmField val a: Long = 0L
    @JvmField val c: Long = 0L
    @JvmField val d: Boolean = false
    @JvmField var i: Int = 0

    fun c(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
