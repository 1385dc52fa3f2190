package unnamed

/** A finished device report: its JSON (a) and the steps that failed (b). The same role as DiagnosticResult in Subsequent37Reader.kt. */
class k40(@JvmField val a: String, @JvmField val b: Map<Any?, Any?>)
