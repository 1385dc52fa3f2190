package unnamed

/** Stands for Compose UI's Measurable with its parent data (e). */
class ParentDataMeasurable(@JvmField val e: Any?)
