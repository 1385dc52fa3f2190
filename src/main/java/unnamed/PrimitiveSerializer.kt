/*
 * Chooses a collection serializer for element by kind and delegates every KSerializer member to
 * it. Kind 0 gives a list and kind 2 a set; any other kind throws IllegalArgumentException when
 * the object is built.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

/** Bridges kotlinx's collection serializers by [kind]: 0 ArrayListSerializer, 2 LinkedHashSetSerializer of [element]. */
@Suppress("UNCHECKED_CAST")
class PrimitiveSerializer(element: KSerializer<*>, kind: Byte) : KSerializer<Any?> by (
    when (kind.toInt()) {
        0 -> ListSerializer(element)
        2 -> SetSerializer(element)
        else -> throw IllegalArgumentException("PrimitiveSerializer kind $kind")
    } as KSerializer<Any?>
)
