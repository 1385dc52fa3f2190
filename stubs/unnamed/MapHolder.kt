package unnamed

/** Stands for an unidentified library holder of a map that InitialValueProvider creates for a remember. */
class MapHolder(@JvmField val map: MutableMap<Any?, Any?>)
