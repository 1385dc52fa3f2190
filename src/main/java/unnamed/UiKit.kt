/*
 * button maps each null argument to Button's default and wraps onClick so its return value is
 * dropped. It calls Button inside a composable lambda invoked at once with the caller's composer
 * and 0 flags, so the button joins the caller's composition at that point. lambda passes its key,
 * block and composer to ComposeCache.remember unchanged.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Bridges material3's Button(onClick, modifier, enabled, shape, colors, elevation, border, content) as the copied
 * code calls it (null = the default), and rememberComposableLambda as `lambda` ([ComposeCache.remember]). detach
 * stands for an unidentified library call on a [Session].
 */
object UiKit {
    /**
     * changed and default are ignored, since every default is chosen by a null check instead.
     * contentPadding is always ButtonDefaults.ContentPadding, a null border draws none, and a null
     * interactionSource leaves Button to provide its own.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun button(
        onClick: Function0<Any?>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, content: Any, nj: Composer, changed: Int, default: Int,
    ) {
        // An erased cast: Kotlin's checked cast to a function type asks a ComposableLambda for its arity (2) and refuses it.
        val label = erased<@Composable RowScope.() -> Unit>(content)
        val button: @Composable () -> Unit = {
            Button(
                onClick = { onClick.invoke() },
                modifier = modifier ?: Modifier,
                enabled = enabled,
                shape = shape ?: ButtonDefaults.shape,
                colors = colors ?: ButtonDefaults.buttonColors(),
                elevation = elevation ?: ButtonDefaults.buttonElevation(),
                border = border,
                contentPadding = ButtonDefaults.ContentPadding,
                interactionSource = null as MutableInteractionSource?,
                content = label,
            )
        }
        (button as (Composer, Int) -> Unit)(nj, 0)
    }

    @JvmStatic
    fun lambda(key: Int, block: Any, nj: Composer): ComposableLambda = ComposeCache.remember(key, block, nj)

    /**
     * The cast is unchecked after erasure, so no type test runs here; a content of the wrong type
     * fails only when Button calls it.
     */
    private fun <T> erased(content: Any): T = content as T

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun detach(session: Session): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
