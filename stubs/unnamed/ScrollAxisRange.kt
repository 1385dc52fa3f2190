package unnamed

/** Stands for Compose UI's ScrollAxisRange (b = max value). */
class ScrollAxisRange(@JvmField val b: Value) {
    /** Stands for the range's value lambda (a = invoke). */
    interface Value {
        fun a(): Any
    }
}
