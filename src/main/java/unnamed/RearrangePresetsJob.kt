/*
 * Rearranges two presets on an instrument as a resumable coroutine job and returns a localized
 * message naming both presets. Calling g builds a fresh job through q, stores the connection as
 * receiver, then starts that job through s. On its first run s starts a preset edit on both slots
 * and sets label first, so a resumed job continues at step 1 or 2. A swap ends with the success
 * string and a move ends with the edit-log string.
 */
package unnamed

import de.evdanex.software.patchpilot.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine state machine whose flow depends on swap: a swap and the success string when true, a move and the
 * edit-log string when false.
 */
class RearrangePresetsJob(
    val host: InstrumentViewModel,
    val swap: Boolean,
    val first: LayoutSpec,
    val second: LayoutSpec,
    continuation: Continuation<Any?>?,
) : SuspendLambdaBridge(2, continuation), Function2Bridge {

    // 0 before the first run, otherwise the step the job suspended at.
    var label: Byte = 0

    /**
     * Holds the connection passed to g until step 0 casts it, and is cleared before the edit
     * starts.
     */
    var receiver: Any? = null

    override fun g(p1: Any?, p2: Any?): Any? {
        val connection = p1 as InstrumentConnection?
        return (q(p2 as Continuation<Any?>?, connection) as RearrangePresetsJob).s(Unit)
    }

    override fun q(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // Each invocation gets a fresh job with label 0, and the passed value becomes the receiver
        // later cast to InstrumentConnection.
        val job = RearrangePresetsJob(host, swap, first, second, continuation)
        job.receiver = value
        return job
    }

    /**
     * Reads titles and slots from first and second on every entry, so the first run and each
     * resume format the same names.
     */
    override fun s(result: Any?): Any? {
        val source = second
        val sourceTitle = source.title
        val sourceSlot = source.slot
        val dest = first
        val destTitle = dest.title
        val destSlot = dest.slot
        val strings = host.strings
        when (label.toInt()) {
            0 -> {
                jb1.I(result)
                val connection = receiver as InstrumentConnection
                val editor = connection.presetEditor()
                InstrumentViewModel.requireInstrument(editor, "rearrange presets")
                val listings = host.presetListings
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (swap) {
                    // Both branches pass the same two slots, destination first, and differ only in
                    // the last argument to PresetRearrangeStep: 1 for a swap, 2 for a move.
                    val slots = arrayOf(destSlot, sourceSlot)
                    val step = PresetRearrangeStep(editor, first, second, null, 1)
                    receiver = null
                    // Set before starting, so a resume after suspension lands in case 1 instead of
                    // running step 0 again.
                    label = 1
                    // If the edit finishes without suspending, the success string is returned
                    // right away.
                    if (suspend { listings.edit(*slots) { step() } }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                    return strings.getString(
                        R.string.op_rearrange_presets_success,
                        destTitle,
                        sourceTitle,
                    )
                } else {
                    val slots = arrayOf(destSlot, sourceSlot)
                    val step = PresetRearrangeStep(editor, first, second, null, 2)
                    receiver = null
                    label = 2
                    // If the edit finishes without suspending, control falls through to the
                    // edit-log string at the end.
                    if (suspend { listings.edit(*slots) { step() } }.startCoroutineUninterceptedOrReturn(this) == suspended) {
                        return suspended
                    }
                }
            }
            1 -> {
                jb1.I(result)
                return strings.getString(
                    R.string.op_rearrange_presets_success,
                    destTitle,
                    sourceTitle,
                )
            }
            // A resumed move has no return of its own and reaches the same edit-log string as the
            // unsuspended move.
            2 -> {
                jb1.I(result)
            }
            else -> {
                // Any label other than 0, 1 or 2 is rejected with this message, and null is
                // returned.
                OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Example: with first titled A and second titled B, a move returns the edit-log string
        // formatted with A, then B.
        return strings.getString(R.string.op_edit_presets_log, destTitle, sourceTitle)
    }
}
