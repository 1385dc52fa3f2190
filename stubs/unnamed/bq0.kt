package unnamed

/** Stands for Compose UI's Measurable with its parent data (e). */
class bq0(@JvmField val e: Any?)
