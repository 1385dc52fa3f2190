package unnamed

/** Stands for Compose UI's LiveRegionMode. */
class LiveRegionMode
