package unnamed

/** Stands for Compose ui-graphics' ColorSpace.Connector. */
open class ColorSpaceConnector(@JvmField val a: ComposeColorSpace, @JvmField val b: ComposeColorSpace, intent: Int)
