package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** Bridges a kotlinx primitive serializer (guess: Long's). */
object NumericSerializers : KSerializer<Long> by Long.serializer()
