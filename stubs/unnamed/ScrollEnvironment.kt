package unnamed

/** Stands for the density/environment MouseWheelScrollingLogic (SensorPairCollector) is built with. */
interface ScrollEnvironment : RunnerConfig
