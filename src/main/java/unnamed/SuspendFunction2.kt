package unnamed

/** Bridges Kotlin's Function2 as the copied code names it (a suspend lambda of arity 1 takes its continuation last). */
interface SuspendFunction2 : Function2<Any?, Any?, Any?>
