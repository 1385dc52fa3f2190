package unnamed
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import de.evdanex.software.patchpilot.R

import android.content.res.Resources

/** Stands for a bag of Compose UI semantics helpers (x = enabled, A = checkable, B = state description, C = text, H = screen-reader focusable, I = has text, a0 = truncate). (u = displayCutout insets, e = DisposableEffect: real Compose; q = the connection screen's dialog) */
object SemanticsHelpers {
    @JvmStatic
    fun a0(text: String, length: Int): String = if (text.length > length) text.substring(0, length) + "..." else text

    @JvmStatic
    fun C(node: SemanticsNode): AnnotatedString? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun B(node: SemanticsNode, resources: Resources): CharSequence? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun A(node: SemanticsNode): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun x(node: SemanticsNode): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun H(node: SemanticsNode, resources: Resources): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun I(node: SemanticsNode): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    /** WindowInsets.displayCutout (real Compose). */
    @JvmStatic
    fun u(nj: Composer): WindowInsets {
        var insets: WindowInsets? = null
        call(nj) { insets = WindowInsets.displayCutout }
        return insets!!
    }

    /** The connection screen's dialog when its details panel has no request: says so; OK dismisses. */
    @JvmStatic
    fun q(onDismiss: Function0Bridge, nj: Composer) {
        call(nj) {
            AlertDialog(
                onDismissRequest = { onDismiss.a() },
                confirmButton = { TextButton(onClick = { onDismiss.a() }) { Text(SpanHelpers.S(R.string.status_ok, nj)) } },
                text = { Text(SpanHelpers.S(R.string.status_nothing_pending, nj)) },
            )
        }
    }

    /** DisposableEffect(key, effect) (real Compose). */
    @JvmStatic
    fun e(key: Any?, effect: Function1Bridge, nj: Composer) {
        call(nj) {
            @Suppress("UNCHECKED_CAST")
            DisposableEffect(key) { effect.j(this) as DisposableEffectResult }
        }
    }

    private fun call(nj: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /** copies an android.graphics.Matrix into a Compose matrix */
    @JvmStatic
    fun T(matrix: android.graphics.Matrix, target: FloatArray) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
