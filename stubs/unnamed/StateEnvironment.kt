package unnamed

/** Stands for Compose runtime-saveable's SaveableStateRegistry. */
interface StateEnvironment
