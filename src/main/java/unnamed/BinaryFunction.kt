package unnamed

/** Bridges kotlin's Function2 (a two-argument lambda). */
typealias BinaryFunction = Function2<Any?, Any?, Any?>
