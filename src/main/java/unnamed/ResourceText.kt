package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Bridges the R8-merged helper `ResourceText`; here only `missingFields`, kotlinx.serialization's missing-field error. */
object ResourceText {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic
    fun missingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        throwMissingFieldException(seen, goldenMask, descriptor)
        throw IllegalStateException("unreachable")
    }
}
