package unnamed

/** Stands for Compose ui-graphics' identity Connector. */
class kw(source: nq, destination: nq, intent: Int) : mw(source, destination, intent)
