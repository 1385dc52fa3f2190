/*
 * Launches coroutines in a given scope for Java callers and turns hex text into bytes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Bridges the kotlinx.coroutines helpers the code calls through AsyncRunner; also decodes hex payloads. */
object AsyncRunner {
    /** launch$default: mask bit 1 means the default context. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)

    /** Decodes hex such as "F0 7E 7F 06 01 F7" (spaces optional) into bytes. */
    fun encodePayload(hex: String): ByteArray {
        // Whitespace anywhere is dropped, so "F07E" and "F0 7E" decode alike, and digits may be
        // upper or lower case.
        val digits = hex.filterNot { it.isWhitespace() }
        // An odd digit count throws IllegalArgumentException. A non-hex digit throws
        // NumberFormatException from toInt, and empty text gives an empty array.
        require(digits.length % 2 == 0) { "Odd number of hex digits in \"$hex\"" }
        // Each byte comes from two digits: "F7" parses to 247, which toByte stores as -9.
        return ByteArray(digits.length / 2) { i ->
            digits.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
    }
}
