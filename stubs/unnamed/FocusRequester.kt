package unnamed

/** Stands for Compose UI's FocusRequester with its internal set of attached nodes (focusRequesterNodes). */
class FocusRequester {
    @JvmField
    val nodes: MutableSet<FocusRequesterNode> = LinkedHashSet()
}
