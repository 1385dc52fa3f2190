package unnamed

/** Stands for a merged Compose-internal lambda class picked by its kind byte; unidentified. */
class pz(@JvmField val kind: Byte)
