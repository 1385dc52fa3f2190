package unnamed

/** Stands for a Compose foundation constant PointerSourceUtil keeps (its value is ho1.n); unidentified. */
open class bb2
