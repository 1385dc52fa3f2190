package unnamed

/** Stands for the event a tc2 node receives (a Compose UI focus/pointer-like event); unidentified. */
interface dd2
