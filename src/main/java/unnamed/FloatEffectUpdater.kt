package unnamed

/**
 * Kinds 0 and 1 animate one of the source's transitions to [amount]; any other kind
 * scrolls the source's node vertically by [amount] and returns the consumed amount.
 */
internal class FloatEffectUpdater(
    private val kind: Int,
    private val source: Any,
    private val amount: Float,
) {
    suspend fun update(): Any {
        return when (kind) {
            0, 1 -> {
                val pt = source as EffectSource
                // If the chosen transition is absent, nothing animates and Unit is returned.
                val effect = (if (kind == 0) pt.primaryTransition else pt.secondaryTransition) ?: return Unit
                val qb = if (pt.useFallbackSpec) ContextDefaults.fallbackSpec else pt.animationSpec
                effect.animateTo(amount, qb)
                Unit
            }
            else -> {
                val a = (source as BypassSource).node
                val action = checkNotNull(a.config.props.lookup(ActionKeys.scrollBy))
                a.config.require(PropertyKeys.scrollRange)
                // x in the high 32 bits, y in the low 32 bits
                val packed = (0.0f.toRawBits().toLong() shl 32) or (amount.toRawBits().toLong() and 0xffffffffL)
                val consumed = action(PackedOffset(packed))
                // Only the low 32 bits, the y part of the consumed offset, are returned.
                Float.fromBits((consumed.packedValue and 0xffffffffL).toInt())
            }
        }
    }
}
