/*
 * Builds a map serializer from the key and value serializers and delegates all encoding and
 * decoding to it.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

/** Bridges kotlinx's LinkedHashMapSerializer (kind 1) of [key] and [value]. */
@Suppress("UNCHECKED_CAST")
class PairSerializer(key: KSerializer<*>, value: KSerializer<*>, kind: Byte) : KSerializer<Any?> by (
    when (kind.toInt()) {
        /**
         * Kind 1 is the only accepted kind; any other kind throws at construction.
         */
        1 -> MapSerializer(key, value)
        else -> throw IllegalArgumentException("PairSerializer kind $kind")
    } as KSerializer<Any?>
)
