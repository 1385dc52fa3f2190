package unnamed

/** Stands for Compose ui-graphics' identity Connector. */
class IdentityConnector(source: ComposeColorSpace, destination: ComposeColorSpace, intent: Int) : ColorSpaceConnector(source, destination, intent)
