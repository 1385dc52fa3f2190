/*
 * Exposes equality, insets union, vertical scrolling and a remembered scroll state to plain
 * callers.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Bridges Kotlin/Compose functions: g = Intrinsics.areEqual, F = WindowInsets.union, G = Modifier.verticalScroll,
 * v = rememberScrollState; the field g stands for the default content the copied providedContent passes on.
 */
object ws0 {
    /**
     * Uses Kotlin ==, so two nulls are equal and otherwise equals decides.
     */
    @JvmStatic
    fun g(first: Any?, second: Any?): Boolean = first == second

    /**
     * The object overrides nothing, so every member of WrappedContent keeps its interface default.
     */
    @JvmField
    val g: WrappedContent = object : WrappedContent {}

    @JvmStatic
    fun F(first: WindowInsets, second: WindowInsets): WindowInsets = first.union(second)

    @JvmStatic
    fun G(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    @JvmStatic
    fun v(nj: Composer): ScrollState {
        var state: ScrollState? = null
        // rememberScrollState needs composition, so it runs inside a composable lambda invoked
        // directly on nj, and the result is captured in state.
        val read: @Composable () -> Unit = { state = rememberScrollState() }
        @Suppress("UNCHECKED_CAST")
        (read as (Composer, Int) -> Unit)(nj, 0)
        return state!!
    }
}
