package unnamed

import kotlinx.coroutines.CompletableDeferred

/** Stands for Compose foundation's text-toolbar session: [closed] completes when the toolbar is dismissed. */
class ToolbarSignal {
    val closed: CompletableDeferred<Unit> = CompletableDeferred()
}
