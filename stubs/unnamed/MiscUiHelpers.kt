package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.evdanex.software.patchpilot.R

/** Stands for a bag of Compose UI helpers (A = is hidden, B = importance, y = typeface style). (c = IconButton, G/J = padding: real Compose; g..s = the connection screen's button labels) */
object MiscUiHelpers {
    @JvmStatic
    fun A(node: SemanticsNode): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun B(node: SemanticsNode): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun y(weight: FontWeight, style: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    /** IconButton(onClick, content) (real Compose). */
    @JvmStatic
    fun c(onClick: Function0Bridge, modifier: Modifier?, enabled: Boolean, colors: Any?, source: Any?, content: Any, nj: Composer, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST")
        val icon = content as @Composable () -> Unit
        // The enabled, colors and source arguments and the changed and default masks are dropped,
        // so the button always keeps IconButton's own defaults, such as enabled = true.
        call(nj) { IconButton(onClick = { onClick.a() }, modifier = modifier ?: Modifier, content = icon) }
    }

    /** Modifier.padding(all) (real Compose). */
    @JvmStatic
    fun G(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(start, top, end, bottom) with a default mask (bits 0-3: 0 dp). */
    @JvmStatic
    fun J(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(
            if ((default and 1) != 0) 0.dp else start.dp,
            if ((default and 2) != 0) 0.dp else top.dp,
            if ((default and 4) != 0) 0.dp else end.dp,
            if ((default and 8) != 0) 0.dp else bottom.dp,
        )

    /** The connection screen's button labels (g..s, app content). */
    @JvmField
    val g: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_search)) }

    @JvmField
    val h: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_retry)) }

    @JvmField
    val i: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_retry)) }

    @JvmField
    val j: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_search_again)) }

    @JvmField
    val k: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_retry)) }

    @JvmField
    val l: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_search_again)) }

    @JvmField
    val m: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_search_again)) }

    @JvmField
    val n: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_reconnect)) }

    @JvmField
    val o: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_cancel)) }

    @JvmField
    val p: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_allow)) }

    @JvmField
    val q: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_close)) }

    @JvmField
    val r: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_other_instrument)) }

    @JvmField
    val s: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.status_use_instrument)) }

    private fun call(nj: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }

    /** preTranslate of a Compose matrix */
    @JvmStatic
    fun L(matrix: FloatArray, x: Float, y: Float, scratch: FloatArray) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    /** preConcat of a Compose matrix */
    @JvmStatic
    fun K(matrix: FloatArray, other: FloatArray) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
