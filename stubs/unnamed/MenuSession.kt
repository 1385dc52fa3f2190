package unnamed

import kotlinx.coroutines.CompletableDeferred

/** Stands for Compose foundation's text context-menu session (DeviceReadTask kind 1): [closed] completes on close. */
abstract class MenuSession {
    abstract val closed: CompletableDeferred<Unit>
}
