package unnamed

/** Stands for the unidentified pending scroll work SensorPairCollector keeps. */
interface PendingWork
