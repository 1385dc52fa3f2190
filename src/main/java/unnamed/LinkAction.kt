/*
 * A no-argument click callback that dispatches on kind to one of two callback types held in an
 * untyped target.
 */
package unnamed

/**
 * Merged click actions picked by [kind]. 15: open [text] through the [LinkCallback] [target]; 16: offer [text]
 * through the [ChooserHost] [target]. (The callers pass either type as the first argument.)
 */
class LinkAction(@JvmField val target: Any, @JvmField val text: String?, @JvmField val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            // A target of the other type throws ClassCastException, and any other kind throws
            // IllegalArgumentException.
            15 -> (target as LinkCallback).open(text)
            16 -> (target as ChooserHost).choose(text)
            else -> throw IllegalArgumentException("LinkAction kind $kind")
        }
        return Unit
    }
}
