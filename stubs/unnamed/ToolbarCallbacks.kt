package unnamed

import android.view.View

/** Stands for Compose foundation's text-toolbar callbacks: the session, its two actions and the view. */
class ToolbarCallbacks(session: ToolbarSignal, first: ToolbarAction, second: ToolbarAction, view: View)
