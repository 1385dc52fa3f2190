package unnamed

/** Stands for the state an ActionScope is built on; unidentified Compose internal. */
interface ActionState
