package unnamed

/** Stands for the event a EventCallbackNode node receives (a Compose UI focus/pointer-like event); unidentified. */
interface NodeEvent
