package unnamed

/** Bridges kotlin's Function1 under its renamed name (also how a suspend lambda without arguments is compiled: the continuation). */
interface SuspendFunction1 : Function1<Any?, Any?>
