/*
 * Provides the shared empty list, typed List<Nothing> so that it fits any List.
 */
package unnamed

/** Bridges Kotlin's empty collection singletons (`EmptyList`). */
object EmptyCollections {
    @JvmField
    val LIST: List<Nothing> = emptyList()
}
