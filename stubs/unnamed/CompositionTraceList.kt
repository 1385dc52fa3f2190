package unnamed

/** Stands for The composition-trace entry list the copied slot walks fill. */
class CompositionTraceList(source: Any?) : SnapshotObserverHandle {
    override fun q(channel: Any?) {
        throw UnsupportedOperationException("stand-in for a library internal")
    }

    override fun e() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
