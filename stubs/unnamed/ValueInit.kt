package unnamed

/** Stands for an unidentified library animation value (initial value, converter, threshold; mask = defaults). */
class ValueInit(@JvmField val initial: Any?, @JvmField val converter: ComposeRunner, @JvmField val threshold: Any?, mask: Int)
