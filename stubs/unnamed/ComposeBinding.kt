package unnamed

/** Stands for an unidentified Compose merged lambda class (four captured values, the last often the kind); called with one argument. */
class ComposeBinding(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
