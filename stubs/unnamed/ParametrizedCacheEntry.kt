package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Stands for kotlinx.serialization's ParametrizedCacheEntry (a = serializers by type arguments). */
class ParametrizedCacheEntry {
    @JvmField
    val a: ConcurrentHashMap<Any?, Any?> = ConcurrentHashMap()
}
