package unnamed

/** Stands for Compose ui-graphics' RgbConnector. */
class RgbConnector(source: RgbColorSpace, destination: RgbColorSpace) : ColorSpaceConnector(source, destination, 0)
