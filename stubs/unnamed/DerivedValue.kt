package unnamed

/** Stands for Compose runtime's DerivedState. */
interface DerivedValue
