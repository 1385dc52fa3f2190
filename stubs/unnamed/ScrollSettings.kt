package unnamed

/** Stands for Compose foundation's ScrollConfig as MouseWheelScrollingLogic (SensorPairCollector) is built with it. */
interface ScrollSettings : Function2<Any?, Any?, Any?>
