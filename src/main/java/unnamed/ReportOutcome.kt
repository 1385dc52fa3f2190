package unnamed

/** A finished device report: its JSON ([text]) and the steps that failed ([failures]). The same role as DiagnosticResult in Subsequent37Reader.kt. */
class ReportOutcome(@JvmField val text: String, @JvmField val failures: Map<Any?, Any?>)
