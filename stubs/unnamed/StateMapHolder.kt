package unnamed

/** Stands for the owner of a Compose runtime persistent-map entries iterator (map = the iterator, a StateMapStorage). */
class StateMapHolder(@JvmField val map: Any?)
