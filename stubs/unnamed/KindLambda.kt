package unnamed

/** Stands for a merged Compose-internal lambda class picked by its kind byte; unidentified. */
class KindLambda(@JvmField val kind: Byte)
