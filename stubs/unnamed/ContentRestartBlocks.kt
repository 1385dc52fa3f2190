package unnamed

/** Stands for Merged restart/content blocks of the copied trackedContent and providedContent. */
class ContentRestartBlocks(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val e: Int) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(nj: androidx.compose.runtime.Composer, ignored: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
