package unnamed

/** Bridges kotlin's Function2 as a suspend lambda of one argument is compiled (the argument, then the continuation). */
interface SuspendFunction2 : Function2<Any?, Any?, Any?>
