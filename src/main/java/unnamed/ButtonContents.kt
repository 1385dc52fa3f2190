/*
 * Defines two composable label lambdas for the report screen's buttons, each showing one string
 * resource as Text.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import de.evdanex.software.patchpilot.R

/** The labels of the report screen's title button (build the device report) and description button (run the self-test). */
object ButtonContents {
    /**
     * The two keys differ, so the composer keeps each label's group apart. Passing false means the
     * lambda is not tracked, so its label stays fixed.
     */
    @JvmField
    val titleContent: ComposableLambda = composableLambdaInstance(1090384870, false, Label(R.string.report_build))

    @JvmField
    val descriptionContent: ComposableLambda = composableLambdaInstance(1090384871, false, Label(R.string.report_run))

    /**
     * A single class serves both labels; only the string resource id differs.
     */
    private class Label(private val text: Int) : (RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, nj: androidx.compose.runtime.Composer, changed: Int) {
            // The composable is called as a plain function of the composer and a changed mask. A
            // mask of 0 claims nothing is unchanged, so the content is fully composed.
            val content: @Composable () -> Unit = { Text(stringResource(text)) }
            @Suppress("UNCHECKED_CAST")
            (content as (androidx.compose.runtime.Composer, Int) -> Unit)(nj, 0)
        }
    }
}
