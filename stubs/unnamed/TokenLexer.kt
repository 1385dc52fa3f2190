package unnamed

/** Stands for kotlinx.serialization.json.internal.AbstractJsonLexer (internal): the next token and the failure it throws. */
interface TokenLexer {
    fun peekToken(): Byte

    companion object {
        /**
         * Throws the bare message and ignores position, hint and mask, unlike the kotlinx lexer,
         * whose JsonDecodingException also carries the position and hint.
         */
        fun fail(lexer: TokenLexer, message: String, position: Int, hint: String?, mask: Int): Nothing =
            throw IllegalArgumentException(message)
    }
}
