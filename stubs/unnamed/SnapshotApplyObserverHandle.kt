package unnamed

/** Stands for the Compose snapshot apply-observer handle that snapshotFlow registers (an [SnapshotObserverHandle]). */
class SnapshotApplyObserverHandle : SnapshotObserverHandle {
    override fun q(channel: Any?) {}
    override fun e() {}
}
