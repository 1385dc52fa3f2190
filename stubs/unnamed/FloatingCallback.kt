package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Stands for Compose foundation's floating text-toolbar ActionMode callback over the toolbar callbacks. */
class FloatingCallback(callbacks: ToolbarCallbacks) : ActionMode.Callback2() {
    /**
     * All four callbacks throw here and the toolbar callbacks passed in are dropped, whereas
     * Compose's floating callback hands menu creation, preparation, item clicks and destruction on
     * to those callbacks and returns normally.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    override fun onDestroyActionMode(mode: ActionMode): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
