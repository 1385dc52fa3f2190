package unnamed

/** Stands for kotlinx.serialization's CacheEntry (a = the serializer). */
class SerializerCacheEntry(@JvmField val a: AnySerializer)
