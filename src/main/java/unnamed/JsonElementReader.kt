/*
 * Peeks the next token from the reader's lexer and hands off to the reader's primitive, sequence
 * or nested reader according to it, failing on any other token.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

class JsonElementReader(private val reader: TreeReader) {

  suspend fun read(holder: ContinuationHolder, input: Unit) : JsonElement {
    val lexer = reader.lexer as TokenLexer

    val token = lexer.peekToken()

    // Tokens 1 and 0 both read a primitive and differ only in the flag passed.
    if (token == 1.toByte()) return reader.readPrimitive(true)
    if (token == 0.toByte()) return reader.readPrimitive(false)
    if (token != 6.toByte()) {
      if (token == 8.toByte()) return reader.readSequence()

      TokenLexer.fail(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
      throw NullPointerException()
    }

    return reader.readNested(holder)
  }
}
