package unnamed

/** Stands for an unidentified library Long holder that InitialValueProvider creates for a remember. */
class LongHolder(@JvmField var value: Long)
