package unnamed

/** Stands for kotlinx.serialization's CacheEntry (a = the serializer). */
class zl(@JvmField val a: yv0)
