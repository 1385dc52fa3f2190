package unnamed

/** Bridges kotlin's Function2 as the copied code names it (mostly composable (Composer, Int) slots; none is suspend). */
interface SuspendFunction2 : (Any?, Any?) -> Any?
