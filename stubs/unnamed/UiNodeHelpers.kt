package unnamed

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.ContentScale
import kotlin.coroutines.Continuation
import kotlin.time.DurationUnit

/** Stands for a bag of Compose UI node helpers (R = requireCoordinator, L = pop from a MutableVector). (a = Image, B = the composite key hash: real Compose) */
object UiNodeHelpers {
    @JvmStatic
    fun R(node: Any?, kind: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun L(stack: MutableVector?): CopiedModifierNode? = throw UnsupportedOperationException("stand-in for a library internal")

    /** Image(painter, contentDescription, modifier) (real Compose); alignment and scale are the defaults. */
    @JvmStatic
    fun a(painter: Painter, description: String?, modifier: Modifier?, alignment: Any?, scale: Any?, alpha: Float, nj: Composer, changed: Int, default: Int) {
        // The alignment, scale and alpha arguments are ignored in this stub. It always draws with
        // Center, Fit and full opacity, while Compose's Image uses the values passed.
        call(nj) { Image(painter, description, modifier ?: Modifier, Alignment.Center, ContentScale.Fit) }
    }

    /** currentCompositeKeyHashCode (real Compose). */
    @JvmStatic
    fun B(nj: Composer): Long = nj.T

    private fun call(nj: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /** requireLayoutNode */
    @JvmStatic
    fun T(node: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    /** wraps an IOException with the file it concerns */
    @JvmStatic
    fun k(file: java.io.File, cause: java.io.IOException): Throwable = java.io.IOException(file.toString(), cause)

    /** nanoseconds to a raw Duration */
    @JvmStatic
    fun t(nanos: Long): Long = nanos shl 1

    /** milliseconds to a raw Duration */
    @JvmStatic
    fun s(millis: Long): Long = (millis shl 1) + 1

    /** a value in a unit to a raw Duration */
    @JvmStatic
    fun X(value: Long, unit: DurationUnit): Long = throw UnsupportedOperationException("stand-in for a library internal")

    /** awaitAllPointersUp(pass), in compiled form */
    @JvmStatic
    fun l(scope: PointerEventHandlerCoroutine, pass: PointerEventPass, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
