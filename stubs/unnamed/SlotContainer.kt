package unnamed

/** Stands for a Compose-internal container LambdaDispatcher case 1 attaches to; unidentified. */
interface SlotContainer
