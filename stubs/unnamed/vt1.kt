package unnamed

/** Stands for Compose UI's PointerInputChange (a = id, c = position, d = pressed, c() = isConsumed, i = type). */
class vt1 {
    @JvmField val a: Long = 0L
    @JvmField val c: Long = 0L
    @JvmField val d: Boolean = false
    @JvmField val i: Int = 0

    fun c(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
