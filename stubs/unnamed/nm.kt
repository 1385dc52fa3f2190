package unnamed

/** Stands for androidx.core's "typeface request failed" runnable. */
class nm(callback: ku1, status: Int) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
