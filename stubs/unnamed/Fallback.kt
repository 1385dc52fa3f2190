package unnamed

/** Stands for an unidentified library value RetainingStateHolder reads and does not use. */
class Fallback
