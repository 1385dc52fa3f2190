package unnamed

/** Stands for The restart block of the copied wrapContent. */
class WrapContentRestart(private val a: Any?, private val b: Any?, private val changed: Int, private val kind: Int) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(nj: androidx.compose.runtime.Composer, ignored: Int) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
