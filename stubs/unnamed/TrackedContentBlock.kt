package unnamed

/** Stands for The content block of the copied trackedContent. */
class TrackedContentBlock(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(nj: androidx.compose.runtime.Composer, ignored: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
