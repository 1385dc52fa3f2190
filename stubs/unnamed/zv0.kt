package unnamed

/** Stands for kotlinx.serialization's KTypeWrapper. */
class zv0(@JvmField val a: Any?)
