package unnamed

import kotlinx.coroutines.CoroutineScope

/** Stands for Compose UI's NestedScrollDispatcher with its internal links (node, last known parent, scope) typed to this tree's NestedScrollNode copy. */
class NestedScrollDispatcher {
    var nestedScrollNode: NestedScrollNode? = null
    var lastKnownParentNode: NestedScrollNode? = null
    var calculateNestedScrollScope: () -> CoroutineScope? = { null }
    var scope: CoroutineScope? = null
}
