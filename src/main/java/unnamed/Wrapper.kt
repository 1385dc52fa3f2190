/*
 * A predicate whose body is chosen by kind. Kind 5 asks registry.canBeSaved and answers true when
 * registry is null; any other kind throws.
 */
package unnamed

/**
 * Merged predicate lambdas picked by [kind]. 5: whether a value can be saved, asked of the parent [registry]
 * (any value when there is none).
 */
class Wrapper(@JvmField val registry: SaveableRegistry?, @JvmField val kind: Byte) : (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = when (kind.toInt()) {
        5 -> registry?.canBeSaved(value) ?: true
        else -> throw IllegalArgumentException("Wrapper kind $kind")
    }
}
