package unnamed

/** Stands for foundation's scrollable state with an orientation. */
class PagerConfig(@JvmField val orientation: Axis)
