package unnamed

/** Stands for an unidentified library content slot (only ForwardingContent implements it): render(target, flags). */
interface ContentRenderer {
    fun render(target: ComposeTarget, flags: Int)
}
