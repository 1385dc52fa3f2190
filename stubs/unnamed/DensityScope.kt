package unnamed

/** Stands for Compose UI's Density. */
interface DensityScope
