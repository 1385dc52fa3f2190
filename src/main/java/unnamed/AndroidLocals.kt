/*
 * Exposes Compose UI's configuration and context composition locals as static fields, so Java code
 * can read them during a composition.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** Bridges Compose UI's Android composition locals: configuration = LocalConfiguration, context = LocalContext. */
object AndroidLocals {
    @JvmField
    val configuration: CompositionLocal<Configuration> = LocalConfiguration

    @JvmField
    val context: CompositionLocal<Context> = LocalContext
}
