package unnamed

/** Stands for foundation-layout's OffsetPxNode (offset from a lambda). */
class OffsetNode(@JvmField val offsetProvider: (Any?) -> Any?, @JvmField val rtlAware: Boolean)
