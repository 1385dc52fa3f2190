package unnamed

/** Stands for a Compose foundation constant PointerSourceUtil keeps (its value is TextInclusionStrategies.n); unidentified. */
open class PointerSourceDefault
