package unnamed

/** Stands for androidx.collection's MutableIntObjectMap. */
class MutableIntObjectMap
