package unnamed

/**
 * Stands for the observer inside androidx.compose.runtime's snapshotFlow: [f] holds the apply
 * observer handle ([SnapshotObserverHandle]); [j] reads the value while recording what it reads.
 */
class SnapshotFlowObserver(kind: Int, flag: Boolean) {
    var f: Any? = null

    /**
     * Runs the reader without recording which state it reads, unlike the read observer inside
     * snapshotFlow.
     */
    fun j(changes: Any?, reader: Function0Bridge): Any? = reader.a()
}
