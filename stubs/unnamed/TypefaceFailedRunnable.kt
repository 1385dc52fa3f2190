package unnamed

/** Stands for androidx.core's "typeface request failed" runnable. */
class TypefaceFailedRunnable(callback: FontRequestCallbackHolder, status: Int) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
