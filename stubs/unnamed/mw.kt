package unnamed

/** Stands for Compose ui-graphics' ColorSpace.Connector. */
open class mw(@JvmField val a: nq, @JvmField val b: nq, intent: Int)
