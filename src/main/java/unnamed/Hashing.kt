/*
 * Static helpers for building strings and folding hashes. The toString trio shares one
 * StringBuilder: beginToString opens it with five parts, appendToString adds each further pair of
 * fields, and endToString appends the last value and closing text and returns the string. The
 * combine, combineFloat, hashFloat and hashInt helpers each fold one value into a running hash as
 * (hash + value) * multiplier, so a caller chains them field by field.
 */
package unnamed

/** Bridges R8's outlined string building (string templates, data-class toString and hashCode, log lines) to StringBuilder. */
object Hashing {
    /**
     * A null part is appended as the text "null", so concat(null, "a", null) gives "nullanull".
     */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** An enum's ordinal, as R8 outlines it. */
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal

    @JvmStatic
    fun beginToString(a: String, b: Any?, c: String, d: Any?, e: String): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun appendToString(builder: StringBuilder, a: Any?, b: String, c: Any?, d: String) {
        builder.append(a).append(b).append(c).append(d)
    }

    @JvmStatic
    fun endToString(builder: StringBuilder, a: Any?, b: String): String = builder.append(a).append(b).toString()

    /**
     * Here b and d are String?, so a null one is appended as "null" by StringBuilder.append.
     */
    @JvmStatic
    fun joinBuilder(a: String, b: String?, c: String, d: String?, e: String): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun join(a: String, b: Any?, c: String): String = a + b + c

    /** A data-class hashCode step: `(hash + value) * multiplier`. */
    @JvmStatic
    fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /** A data-class hashCode step for a float: `(hash + value.hashCode()) * multiplier`. */
    @JvmStatic
    fun combineFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /**
     * The arithmetic matches combineFloat. Float.hashCode is the float's bit pattern, so 0.0f and
     * -0.0f give different results.
     */
    @JvmStatic
    fun hashFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun startFloats(a: String, b: Float, c: String, d: Float, e: String): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    /**
     * Int arithmetic wraps silently on overflow. For example, value 5, acc 2 and factor 31 give (2
     * + 5) * 31 = 217.
     */
    @JvmStatic
    fun hashInt(value: Int, acc: Int, factor: Int): Int = (acc + value) * factor

    /** The body of Compose's Updater.set(Int, block) after its check: remember [value], apply [key] to the node. */
    @JvmStatic
    fun applyHash(value: Int, nj: androidx.compose.runtime.Composer, key: Int, block: Function2<Any?, Int, Unit>) {
        // This helper does no change check itself: it always stores value as the remembered one
        // and then applies, in that order.
        nj.updateRememberedValue(value)
        // Through the composer's apply, block runs on the current node with key as its argument.
        nj.apply(key, block)
    }
}
