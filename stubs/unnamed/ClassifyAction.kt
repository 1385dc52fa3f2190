package unnamed

/** Stands for an unidentified library merged lambda (kind 11: the per-frame block of animateHandle's animation). */
class ClassifyAction(
    @JvmField val receiver: Any?,
    @JvmField val handle: Any?,
    @JvmField val scope: Any?,
    @JvmField val kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
