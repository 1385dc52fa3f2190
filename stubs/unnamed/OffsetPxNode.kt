package unnamed

/** Stands for foundation-layout's OffsetNode (offset in dp). */
class OffsetPxNode(@JvmField val x: Float, @JvmField val y: Float, @JvmField val rtlAware: Boolean)
