package unnamed

import android.content.res.Resources

/** Stands for a bag of Compose UI semantics helpers (x = enabled, A = checkable, B = state description, C = text, H = screen-reader focusable, I = has text, a0 = truncate). */
object vs0 {
    @JvmStatic
    fun a0(text: String, length: Int): String = if (text.length > length) text.substring(0, length) + "..." else text

    @JvmStatic
    fun C(node: vc2): cc? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun B(node: vc2, resources: Resources): CharSequence? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun A(node: vc2): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun x(node: vc2): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun H(node: vc2, resources: Resources): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun I(node: vc2): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
