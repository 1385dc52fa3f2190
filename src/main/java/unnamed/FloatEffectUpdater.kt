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
                val effectSource = source as EffectSource
                // If the chosen transition is absent, nothing animates and Unit is returned.
                val effect = (if (kind == 0) effectSource.primaryTransition else effectSource.secondaryTransition) ?: return Unit
                val spec = if (effectSource.useFallbackSpec) ContextDefaults.fallbackSpec else effectSource.animationSpec
                effect.animateTo(amount, spec)
                Unit
            }
            else -> {
                val node = (source as BypassSource).node
                val action = checkNotNull(node.config.props.lookup(ActionKeys.scrollBy))
                node.config.require(SemanticsPropertyKeys.scrollRange)
                // x in the high 32 bits, y in the low 32 bits
                val packed = (0.0f.toRawBits().toLong() shl 32) or (amount.toRawBits().toLong() and 0xffffffffL)
                val consumed = action(PackedOffset(packed))
                // Only the low 32 bits, the y part of the consumed offset, are returned.
                Float.fromBits((consumed.packedValue and 0xffffffffL).toInt())
            }
        }
    }
}
