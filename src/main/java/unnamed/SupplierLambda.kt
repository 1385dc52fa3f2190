/*
 * Returns the value of a no-argument action chosen by kind; what owner must be depends on the
 * kind, and any other kind throws.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Merged lambdas picked by kind; kind 20 looks up the InputMethodManager of a View's context (Compose's
 * InputMethodManagerImpl); kind 11 adds one to the connection screen's counter.
 */
class SupplierLambda(@JvmField val owner: Any?, @JvmField val kind: Byte) : Function0Bridge {
    override fun a(): Any? = when (kind.toInt()) {
        // Kind 11 returns Unit after storing the incremented count.
        11 -> {
            val counter = owner as androidx.compose.runtime.MutableIntState
            counter.intValue = counter.intValue + 1
        }
        // owner must be a TaggedHolder whose first is a View; "input_method" is the value of
        // Context.INPUT_METHOD_SERVICE.
        20 -> ((owner as TaggedHolder).first as View).context.getSystemService("input_method") as InputMethodManager
        else -> throw UnsupportedOperationException("SupplierLambda kind $kind")
    }
}
