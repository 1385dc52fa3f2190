/*
 * Records one clock reading for each dump message in a shared list when invoked.
 */
package unnamed

/** Merged lambdas picked by kind; kind 6 takes a time mark for each message of a timed preset dump (the report holder's second is the clock). */
class DumpMessageTimer(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: Any?): Any? = when (kind.toInt()) {
        // The message itself is ignored; the result is add's Boolean, which is always true for an
        // ArrayList.
        6 -> (first as ArrayList<Any?>).add(((second as TaggedHolder).second as MonotonicClock).e())
        else -> throw UnsupportedOperationException("DumpMessageTimer kind $kind")
    }
}
