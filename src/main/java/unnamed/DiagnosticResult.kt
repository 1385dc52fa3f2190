package unnamed

/** A diagnostic's JSON [text] and the steps that failed, with why. */
class DiagnosticResult(val text: String, val failures: Map<String, String>)
