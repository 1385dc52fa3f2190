package unnamed

/** Stands for Compose UI's internal IntrinsicWidthHeight. */
enum class IntrinsicDimension { Width, Height }
