package unnamed

/** Bridges kotlin's Function0 (a no-argument callback) under its renamed name. */
interface ComposableAction : Function0<Any?>
