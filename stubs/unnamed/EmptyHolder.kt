package unnamed

/** Stands for an unidentified library holder that InitialValueProvider creates empty for a remember. */
class EmptyHolder
