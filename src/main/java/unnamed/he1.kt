/*
 * Calls Compose content from plain code: each helper runs a composable lambda directly against a
 * passed Composer and captures any value it produces in a local. The request dialog binds both
 * dismissing and its OK button to the same callback.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import de.evdanex.software.patchpilot.R

/** Stands for a bag of Compose helpers (C = SemanticsConfiguration.getOrNull). (b = Spacer, P = painterResource: real Compose; a = the connection screen's request dialog); as a class, a merged lambda class picked by its kind byte (ByteTypeConstant is kind 14) */
open class he1(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic
        fun C(config: SemanticsNode.Config, key: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

        /** Spacer(modifier) (real Compose). */
        @JvmStatic
        fun b(nj: Composer, modifier: Modifier) {
            call(nj) { Spacer(modifier) }
        }

        /** painterResource(id) (real Compose). */
        @JvmStatic
        fun P(id: Int, nj: Composer): Painter {
            // A composable lambda returns Unit, so the painter is written to this local inside it
            // and read afterwards. call runs the lambda before returning, so the local is set by
            // then.
            var painter: Painter? = null
            call(nj) { painter = painterResource(id) }
            return painter!!
        }

        /** The connection screen's dialog for a request of its details panel: shows the request; OK dismisses. */
        @JvmStatic
        fun a(request: ConfirmRequest, onDismiss: Function0Bridge, nj: Composer, changed: Int) {
            call(nj) {
                // Tapping outside and pressing OK both call onDismiss.a. The OK label comes from
                // the status_ok string.
                AlertDialog(
                    onDismissRequest = { onDismiss.a() },
                    confirmButton = { TextButton(onClick = { onDismiss.a() }) { Text(SpanHelpers.S(R.string.status_ok, nj)) } },
                    text = { Text(request.text) },
                )
            }
        }

        /**
         * Invokes the composable lambda as its underlying (Composer, Int) function with changed
         * flags 0, so no argument is treated as already known to be unchanged.
         */
        private fun call(nj: Composer, content: @Composable () -> Unit) {
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(nj, 0)
        }

        /** coerceIn(range) */
        @JvmStatic
        fun q(value: Long, range: LongRange): Long = value.coerceIn(range)
    }
}
