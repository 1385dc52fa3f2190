package unnamed

/** Stands for Compose ui-graphics' RgbConnector. */
class lw(source: p52, destination: p52) : mw(source, destination, 0)
