package unnamed

/** Stands for the unidentified source a TypedEntry (TypedEntryBase) is built from; perhaps a kotlinx.serialization descriptor. */
interface TypedEntrySource
