/*
 * Serves as a (String) -> Unit callback that dispatches on kind at call time. Kind 3 casts the
 * receiver to InstrumentViewModel, so any other receiver throws ClassCastException. Every other
 * kind is accepted at construction and throws IllegalArgumentException only when invoked.
 */
package unnamed

/**
 * A bound reference to a one-argument method of [receiver], as the compiler emits `receiver::method`;
 * [kind] picks the method. The arity, owner, name, signature and flags only describe it.
 */
class MethodReference(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val receiver: Any?,
    @Suppress("UNUSED_PARAMETER") owner: Class<*>,
    @Suppress("UNUSED_PARAMETER") name: String,
    @Suppress("UNUSED_PARAMETER") signature: String,
    @Suppress("UNUSED_PARAMETER") flags: Int,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) = when (kind) {
        3 -> (receiver as InstrumentViewModel).keepInterruptedEdit(p1)
        else -> throw IllegalArgumentException("No method reference of kind $kind")
    }
}
