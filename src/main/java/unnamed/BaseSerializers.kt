package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** Bridges a kotlinx primitive serializer (guess: Int's, the value type of the app's serializable counts). */
object BaseSerializers : KSerializer<Int> by Int.serializer()
