package unnamed

/** Stands for an unidentified library fallback component. */
class FallbackComponent
