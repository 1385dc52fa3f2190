package unnamed

/** Stands for an unidentified library value OpcodeAction kind 6 passes through. */
interface Payload
