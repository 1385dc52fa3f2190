/*
 * Runs Material buttons, composition locals and remembered composable lambdas directly against a
 * passed Composer. The button helpers forward only the click, the enabled flag and the label.
 * Modifier, shape, colors, elevation and border are ignored, so Material defaults apply.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Bridges Compose functions called with a composer: O rememberComposableLambda, j OutlinedButton, l TextButton
 * (default mask bit 2 leaves them enabled), c CompositionLocalProvider; u compares ColorSpace models (packed Longs).
 */
object wh {
    @JvmStatic
    fun O(key: Int, block: Any, nj: Composer): Any {
        var lambda: Any? = null
        // rememberComposableLambda can only be called in composition, so it runs inside a
        // composable lambda and is captured in a local. tracked is passed as true.
        call(nj) { lambda = rememberComposableLambda(key, true, block) }
        return lambda!!
    }

    @JvmStatic
    fun j(
        onClick: Function0Bridge, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: Any, nj: Composer, changed: Int, default: Int,
    ) {
        // Bit 4 of default means enabled took its default: default 4 with enabled false still
        // gives true.
        val isEnabled = if ((default and 4) != 0) true else enabled
        // The label is cast unchecked to the RowScope slot type, as slot explains.
        val label: @Composable RowScope.() -> Unit = slot(content)
        call(nj) { OutlinedButton(onClick = { onClick.a() }, enabled = isEnabled, content = label) }
    }

    @JvmStatic
    fun l(
        onClick: Function0Bridge, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Any, nj: Composer, changed: Int, default: Int,
    ) {
        val isEnabled = if ((default and 4) != 0) true else enabled
        val label: @Composable RowScope.() -> Unit = slot(content)
        call(nj) { TextButton(onClick = { onClick.a() }, enabled = isEnabled, content = label) }
    }

    @JvmStatic
    fun c(value: ProvidedValue<*>, content: Any, nj: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        // value is provided only to body.
        call(nj) { CompositionLocalProvider(value, content = body) }
    }

    /**
     * Compares the two packed values bit for bit.
     */
    @JvmStatic
    fun u(first: Long, second: Long): Boolean = first == second

    private fun call(nj: Composer, content: @Composable () -> Unit) {
        // Invokes the lambda as (Composer, Int) with changed flags 0.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /**
     * A composable slot taken as Any. Not an `as` to the function type: Kotlin's arity check there takes a
     * ComposableLambda (a Function2 first) for arity 2, although it also implements Function3.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> slot(content: Any): T = content as T

    /** invalidateDraw of a draw modifier node (Compose UI internal; stand-in). */
    @JvmStatic
    fun D(node: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
