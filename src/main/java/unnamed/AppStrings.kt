/*
 * Resolves string resources, with any format arguments, through the Application of the given view
 * model.
 */
package unnamed

import android.app.Application

/** The view model's access to the app's string resources, for the coordinator, listings and editors. */
class AppStrings(private val viewModel: InstrumentViewModel) : StringResources {
    override fun getString(id: Int, vararg args: Any?): String =
        viewModel.getApplication<Application>().getString(id, *args)
}
