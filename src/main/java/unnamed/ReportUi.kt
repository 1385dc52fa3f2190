/*
 * Static helpers let callers that hold only a Composer (nj) draw the report screen. Each section
 * function runs its composable body through call. The body composes into nj at once, which means
 * the changed argument each section receives is never passed on. primarySection and
 * secondarySection end with the same three-button row from Actions. rememberScroll and scrollable
 * pair a remembered ScrollState with a vertical-scroll modifier.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.evdanex.software.patchpilot.R

/** Bridges the R8-merged helper `ReportUi`: `nullSafeEquals`, which is Kotlin's `==` (Intrinsics.areEqual), and `resumeContinuation` (resumeCancellableWith). */
object ReportUi {
    /**
     * Kotlin's == calls equals only when a is non-null, so two nulls compare equal, while null
     * against a value gives false.
     */
    @JvmStatic
    fun nullSafeEquals(a: Any?, b: Any?): Boolean = a == b

    /** resumeCancellableWith(Result.success(value)) on an intercepted continuation. */
    @JvmStatic
    fun resumeContinuation(continuation: kotlin.coroutines.Continuation<Unit>, value: Unit) {
        continuation.resumeWith(Result.success(value))
    }

    @JvmStatic
    fun rememberScroll(nj: Composer): ScrollState {
        // The state leaves the composable body through a captured variable.
        var state: ScrollState? = null
        call(nj) { state = rememberScrollState() }
        // The !! holds because call runs the body before returning, so state has been assigned by
        // then.
        return state!!
    }

    @JvmStatic
    fun scrollable(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** The generated report: its size, then show, save and share. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun primarySection(
        byteLength: Int, entries: List<*>, onPick: Function0<Any?>, onLaunch: Function0<Any?>,
        onChoose: Function0<Any?>, nj: Composer, changed: Int,
    ) = call(nj) {
        Column {
            // The format arguments go as entry count, then byte length: 12 entries in 4096 bytes
            // pass (12, 4096).
            Text(stringResource(R.string.report_summary, entries.size, byteLength))
            Spacer(Modifier.height(8.dp))
            // The same Actions row follows the imported file in secondarySection, so both sections
            // offer show, save and share the same way.
            Actions(onPick, onLaunch, onChoose)
        }
    }

    /** A failure: [title], then [message]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun errorSection(title: String, message: String, nj: Composer, changed: Int) = call(nj) {
        Column {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(message, color = MaterialTheme.colorScheme.error)
        }
    }

    /** An imported file: its name and text, then show, save and share. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun secondarySection(
        content: FileContent, onPick: Function0<Any?>, onLaunch: Function0<Any?>, onChoose: Function0<Any?>,
        nj: Composer, changed: Int,
    ) = call(nj) {
        Column {
            Text(content.name, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(content.text, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            Actions(onPick, onLaunch, onChoose)
        }
    }

    @Composable
    private fun Actions(onPick: Function0<Any?>, onLaunch: Function0<Any?>, onChoose: Function0<Any?>) {
        Row {
            // Each button only invokes its callback and discards whatever it returns.
            OutlinedButton(onClick = { onPick.invoke() }) { Text(stringResource(R.string.report_show)) }
            OutlinedButton(onClick = { onLaunch.invoke() }) { Text(stringResource(R.string.report_save)) }
            OutlinedButton(onClick = { onChoose.invoke() }) { Text(stringResource(R.string.report_share)) }
        }
    }

    /**
     * The composable lambda is invoked as a plain function of (Composer, Int) with 0 as the
     * changed value, so its content is emitted into nj during this call.
     */
    private fun call(nj: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
    }
}
