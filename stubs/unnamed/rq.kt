package unnamed

/** Stands for Compose ui-text's ColorStyle. */
class rq(@JvmField val a: Long) : wr2 {
    override fun b(): Long = a
}
