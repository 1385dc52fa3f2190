package unnamed

/** Stands for the unidentified Compose callback MultiCaptureLambda stores on a RangeQueue (estimate, velocity, status). */
class EstimateResult(@JvmField val estimate: Any?, @JvmField val velocity: Any?, @JvmField val status: Any?)
