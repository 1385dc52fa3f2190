package unnamed

/** Stands for Compose UI's AccessibilityManager. */
interface HostHandle
