package unnamed

/** Stands for Compose ui-text's Shadow (color and offset packed). */
class ShadowData(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float)
