package unnamed

/** Stands for foundation-layout's WindowInsets. */
interface InsetsValue
