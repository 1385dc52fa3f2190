/*
 * Returns true only when the night bits of the configuration's uiMode equal UI_MODE_NIGHT_YES, so
 * undefined and no-night modes both read as false. Any other kind throws.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources

/** Constant lambdas picked by kind; kind 26 is androidx.activity's default dark-mode detector. */
class ConstantLambda(private val kind: Byte) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = when (kind.toInt()) {
        26 -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        else -> throw IllegalArgumentException("ConstantLambda kind $kind")
    }
}
