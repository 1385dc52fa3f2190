package unnamed

/** Stands for a Compose-internal state LambdaDispatcher case 2 disposes; unidentified. */
interface ToggleState
