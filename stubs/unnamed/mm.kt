package unnamed

import android.graphics.Typeface

/** Stands for androidx.core's "typeface retrieved" runnable. */
class mm(callback: ku1, typeface: Typeface?, kind: Byte) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
