/*
 * Lets code that holds only a Composer read string resources. get, format and plural each wrap a
 * Compose resource call in read, which runs it at once against nj and hands the text back.
 * missingFields is typed Nothing so callers can use it where a value is expected.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Bridges the R8-merged helper `ResourceText`: `missingFields` is kotlinx.serialization's missing-field error;
 * get/format/plural are Compose's stringResource(id[, args]) and pluralStringResource(id, count, args).
 */
object ResourceText {
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic
    fun missingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        // throwMissingFieldException is not declared to return Nothing, so the following throw
        // lets this function claim Nothing. It is never reached because the call always throws.
        throwMissingFieldException(seen, goldenMask, descriptor)
        throw IllegalStateException("unreachable")
    }

    @JvmStatic
    fun get(id: Int, nj: Composer): String = read(nj) { stringResource(id) }

    @JvmStatic
    fun format(id: Int, args: Array<Any?>, nj: Composer): String = read(nj) { @Suppress("UNCHECKED_CAST") stringResource(id, *(args as Array<Any>)) }

    @JvmStatic
    fun plural(id: Int, count: Int, args: Array<Any?>, nj: Composer): String =
        read(nj) { @Suppress("UNCHECKED_CAST") pluralStringResource(id, count, *(args as Array<Any>)) }

    private fun read(nj: Composer, text: @Composable () -> String): String {
        var result: String? = null
        val content: @Composable () -> Unit = { result = text() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(nj, 0)
        // The !! holds because the body ran during the call above and assigned result.
        return result!!
    }
}
