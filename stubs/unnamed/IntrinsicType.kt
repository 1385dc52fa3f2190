package unnamed

/** Stands for Compose UI's internal IntrinsicMinMax. */
enum class IntrinsicType { Min, Max }
