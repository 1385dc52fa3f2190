package unnamed

/** Stands for an unidentified library component backed by the component list. */
class ListBackedComponent(components: MutableList<Any?>)
