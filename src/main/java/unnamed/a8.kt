package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Merged lambdas picked by kind; kind 20 looks up the InputMethodManager of a View's context (Compose's InputMethodManagerImpl). */
class a8(@JvmField val owner: Any?, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        20 -> ((owner as TaggedHolder).first as View).context.getSystemService("input_method") as InputMethodManager
        else -> throw UnsupportedOperationException("a8 kind $kind")
    }
}
