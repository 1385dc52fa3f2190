package unnamed

/** Stands for foundation's Orientation. */
enum class Axis { Vertical, Horizontal }
