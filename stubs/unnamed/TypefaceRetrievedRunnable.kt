package unnamed

import android.graphics.Typeface

/** Stands for androidx.core's "typeface retrieved" runnable. */
class TypefaceRetrievedRunnable(callback: FontRequestCallbackHolder, typeface: Typeface?, kind: Byte) : Runnable {
    /**
     * Throws here, unlike androidx.core, whose runnable hands the typeface to the callback.
     */
    override fun run() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
