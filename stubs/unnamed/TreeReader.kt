package unnamed

import kotlinx.serialization.json.JsonElement

/**
 * Stands for kotlinx.serialization.json.internal.JsonTreeReader (internal to kotlinx-serialization-json):
 * its lexer and the element readers that JsonElementReader dispatches to.
 */
interface TreeReader {
    val lexer: TokenLexer

    fun readPrimitive(isString: Boolean): JsonElement

    fun readSequence(): JsonElement

    suspend fun readNested(holder: ContinuationHolder): JsonElement
}
