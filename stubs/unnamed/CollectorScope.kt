package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

/** Stands for DataStore's InitializerApi (internal) as the init tasks get it: the lock, the done flag, the value read. */
class CollectorScope(
    @JvmField val mutex: Mutex,
    @JvmField val state: Ref.BooleanRef,
    @JvmField val holder: Ref.ObjectRef<Any?>,
    @JvmField val source: SyncSource,
)
