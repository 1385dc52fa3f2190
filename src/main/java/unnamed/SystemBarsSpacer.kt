/*
 * Reapplies the bar styles through controller.run on each configuration change the view receives,
 * after the base View handler has run.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View

/**
 * A hidden view in the decor view that applies the bar styles again when the configuration (for
 * example night mode) changes without recreating the activity.
 */
class SystemBarsSpacer(private val controller: SystemBarsController, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        controller.run()
    }
}
