package unnamed

/** Stands for an unidentified part of Compose foundation's MouseWheelScrollingLogic a TaskRunner is built with. */
interface RunnerConfig
