/*
 * Pairs a list of chain links with a formatter that labels each one; format may return null.
 */
package unnamed

/** Names the entries of a dropdown: [formatter] gives the label of an entry of [source]. */
class LabelPrinter(@JvmField val source: Source, @JvmField val formatter: Formatter) {
    class Source(@JvmField val items: List<ChainLink>)

    fun interface Formatter {
        fun format(item: ChainLink): String?
    }
}
