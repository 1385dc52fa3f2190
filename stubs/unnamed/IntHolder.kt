package unnamed

/** Stands for an unidentified library Int holder that InitialValueProvider creates for a remember. */
class IntHolder(@JvmField var value: Int)
