package unnamed

/** Stands for the spec a SettleState carries (target, curve, bounds); unidentified Compose internal. */
class SettleSpec(val target: Any?, val curve: Any?, val bounds: Any?)
