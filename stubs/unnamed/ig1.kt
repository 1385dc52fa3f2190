package unnamed

/** Stands for the unidentified source a TypedEntry (xe1) is built from; perhaps a kotlinx.serialization descriptor. */
interface ig1
