package unnamed

/** Stands for a Compose UI node interface with one event callback (k0), as DelegatingNode implements it; unidentified. */
interface EventCallbackNode {
    fun k0(event: NodeEvent)
}
