package unnamed

/** Stands for an unidentified library component. */
class StandardComponent
