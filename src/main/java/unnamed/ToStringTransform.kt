/*
 * Only kind 13 is handled: the item is cast to AttachedUsbDevice and its device is named through
 * displayNameOf. Any other kind throws IllegalArgumentException, and an item of another type fails
 * the cast.
 */
package unnamed

/** Merged toString lambdas picked by kind; kind 13 names an attached USB device. */
class ToStringTransform(private val kind: Byte) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind.toInt()) {
        13 -> displayNameOf((item as AttachedUsbDevice).device)
        else -> throw IllegalArgumentException("ToStringTransform kind $kind")
    }
}
