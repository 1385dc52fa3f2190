package unnamed

/** Bridges Kotlin's Function1 as the copied code names it (a suspend lambda of arity 0 takes its continuation). */
interface SuspendFunction1 : Function1<Any?, Any?>
