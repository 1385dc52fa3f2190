package unnamed

/** Stands for kotlinx.serialization's KClass holder as its cache reads it (a = the Java class). */
class CachedKClass(@JvmField val a: Class<*>)
