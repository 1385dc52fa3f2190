package unnamed

/** Stands for the unidentified library content ForwardingContent forwards to. */
interface ContentHolder {
    fun render(target: ComposeTarget, flags: Int)
}
