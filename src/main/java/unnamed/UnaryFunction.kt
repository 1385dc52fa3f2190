package unnamed

/** Bridges kotlin's Function1 (a one-argument lambda). */
typealias UnaryFunction = Function1<Any?, Any?>
