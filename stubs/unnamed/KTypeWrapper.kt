package unnamed

/** Stands for kotlinx.serialization's KTypeWrapper. */
class KTypeWrapper(@JvmField val a: Any?)
