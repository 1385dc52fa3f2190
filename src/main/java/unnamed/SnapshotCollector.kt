/*
 * Produces a SnapshotResult by seeding a shared holder with the source's current content, running
 * each pending collector once with a scope that shares a mutex, a flag and that holder, then
 * setting the flag under the mutex and returning the final content with its hash and the counter's
 * value.
 */
package unnamed

import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.sync.Mutex

class SnapshotCollector(
    private val source: SyncSource,
    private val holder: CollectorHolder,
) : suspend () -> SnapshotResult {
    override suspend fun invoke(): SnapshotResult {
        val mutex = Mutex()
        val state = BooleanRef()
        val holderRef = ObjectRef<Any?>()
        holderRef.element = source.snapshot(true).content
        val collectorScope = CollectorScope(mutex,state,holderRef,source)
        val collectors = holder.pending as List<suspend (CollectorScope) -> Unit>?
        if (collectors != null) {
            for (collector in collectors) {
                collector(collectorScope)
            }
        }
        // Pending collectors are dropped after one run, so a second invoke runs none unless more
        // are added.
        holder.pending = null
        mutex.lock()
        try {
            state.element = true
        } finally {
            mutex.unlock(null)
        }
        val value = holderRef.element
        // Null content hashes to 0.
        val hash = value?.hashCode() ?: 0
        val count = source.counter().current()
        return SnapshotResult(hash, count, value)
    }
}
