/*
 * Runs one rearrange edit as a suspend function object. With no editor it fails through error,
 * before anything reaches the instrument. Otherwise kind 1 swaps the two slots, and any other kind
 * moves the second slot's preset into the first.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * The edit behind RearrangePresetsJob on [editor]: kind 1 swaps [first] and [second], kind 2 moves
 * [second] into [first]. The continuation argument of the merged lambda is not used.
 */
class PresetRearrangeStep(
    private val editor: PresetEditor?,
    private val first: LayoutSpec,
    private val second: LayoutSpec,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val editor = editor ?: error("This instrument cannot rearrange presets.")
        when (kind) {
            1 -> editor.swap(first.slot, second.slot)
            else -> editor.move(second.slot, first.slot)
        }
    }
}
