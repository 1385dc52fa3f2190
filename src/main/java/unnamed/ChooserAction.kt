/*
 * A click action that asks the chooser host to share the shown report.
 */
package unnamed

/** Merged click actions picked by [kind]. 0 (the report) and 1 (an imported file): share what is shown. */
@Suppress("UNUSED_PARAMETER")
class ChooserAction(@JvmField val chooser: ChooserHost, link: LinkCallback, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind but 0 or 1 throws IllegalArgumentException, and only when clicked.
        when (kind.toInt()) {
            0, 1 -> chooser.choose(null)
            else -> throw IllegalArgumentException("ChooserAction kind $kind")
        }
        return Unit
    }
}
