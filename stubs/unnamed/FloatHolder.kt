package unnamed

/** Stands for an unidentified library Float holder that InitialValueProvider creates for a remember. */
class FloatHolder(@JvmField var value: Float)
