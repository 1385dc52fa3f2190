package unnamed

/** Stands for the Compose snapshot apply-observer handle that snapshotFlow registers (an [et]). */
class rf2 : et {
    override fun q(channel: Any?) {}
    override fun e() {}
}
