package unnamed

import android.view.ActionMode
import android.view.View

/**
 * Stands for Compose foundation's text-toolbar provider behind a view (DeviceReadTask kind 0): its state, the view,
 * an optional customizer of the callbacks, the posted show/hide Runnables and the running action mode.
 */
abstract class PresetEditorHolder {
    abstract val toolbarState: State
    abstract val view: View
    abstract val customizer: ((ToolbarCallbacks) -> ToolbarCallbacks?)?
    var showTask: ShowToolbar? = null
    var hideTask: PostedTask? = null
    var actionMode: ActionMode? = null

    interface State {
        fun clear()
    }
}
