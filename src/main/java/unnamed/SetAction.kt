/*
 * Acts as a String predicate over a value fixed at construction; kind 22 tests membership, the
 * value must be a Set or the cast fails, and other kinds throw when called.
 */
package unnamed

/** A test on a set captured by the regression run; [kind] picks the body. */
class SetAction(private val value: Any?, private val kind: Int) : (String) -> Boolean {
    override fun invoke(item: String): Boolean = when (kind) {
        // Whether the set holds the item, e.g. whether a step is among those to skip.
        22 -> item in (value as Set<*>)
        else -> throw IllegalArgumentException("No set action of kind $kind")
    }
}
