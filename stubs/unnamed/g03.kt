package unnamed

/** Stands for Compose ui-text's VerbatimTtsAnnotation (a = verbatim). */
class g03(@JvmField val a: String)
