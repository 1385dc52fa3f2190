package unnamed

/** Stands for Compose UI's WindowInfo, as DefaultValuesHolder (WindowInfoImpl) implements it. */
interface ValueProvider
