package unnamed

/** Stands for Compose ui-text's FontFamilyResolverImpl. */
class yg0(@JvmField val a: p6, @JvmField val b: q6)
