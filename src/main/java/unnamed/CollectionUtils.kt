/*
 * Joins a collection and an iterable into a new list.
 */
package unnamed

/** Bridges kotlin.collections plus(Collection, Iterable). */
object CollectionUtils {
    @JvmStatic
    fun plus(first: Collection<*>, second: Iterable<*>): List<*> = first + second
}
