package unnamed

/** Stands for Compose ui-text's VerbatimTtsAnnotation (a = verbatim). */
class VerbatimTtsAnnotation(@JvmField val a: String)
