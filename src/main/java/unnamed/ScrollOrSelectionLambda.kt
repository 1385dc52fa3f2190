/*
 * Runs one of two suspend jobs behind a single function type. In mode 0 it sets an animation scale
 * to a start value and animates it to zero, using a binding and an animator built from the same
 * parts. In mode 1 it looks up a suggested selection range for the current text and maps both ends
 * through the index mapper. It hands the controller a new value only when nothing changed while it
 * was suspended.
 */
package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * One suspend lambda that does two jobs, chosen by mode: the second constructor gives mode 0
 * (start an animation), the first gives mode 1 (apply a suggested selection). Fields are stored
 * untyped and cast back in invoke to the types the matching constructor took.
 */
class ScrollOrSelectionLambda private constructor(
    private val mode: Byte,
    private val offset: Long,
    private val context: Any?,
    private val handle: Any?,
    private val cursor: Any?,
    private val source: Any?,
    private val callback: Any?,
) : suspend (Any?) -> Unit {

    /**
     * Stores the selection state, text, offset, previous range, controller and mapper in the slots
     * that the selection branch casts back.
     */
    constructor(
        context: SelectionState,
        cursor: String,
        offset: Long,
        handle: OffsetConstants,
        source: PresetController,
        callback: IndexMapper,
    ) : this(1, offset, context, handle, cursor, source, callback)

    /**
     * Leaves context null; the scale, bridge, spec, offset and job fill the slots that branch 0
     * reads.
     */
    constructor(
        cursor: AnimationScale,
        handle: SynthBridge,
        source: BringIntoViewSpec,
        offset: Long,
        callback: Job,
    ) : this(0, offset, null, handle, cursor, source, callback)

    override suspend fun invoke(p1: Any?) {

        // Only mode 0 takes the animation branch; every other mode value falls to the selection
        // branch.
        when(mode.toInt())
        {
            0-> {
                // The argument must be a SessionConfig; any other value fails on this cast before
                // the scale is touched.
                val config: SessionConfig = p1 as SessionConfig
                val session: BringIntoViewSpec = source as BringIntoViewSpec
                val bridge: SynthBridge = handle as SynthBridge
                val scale: AnimationScale = cursor as AnimationScale
                val disposable: Job = callback as Job
                // The scale first jumps to the bridge's start value for this session and offset,
                // then animates from there to zero.
                scale.value = bridge.startValue(session, offset)
                val binding = ComposeBinding(bridge, scale, disposable, config)
                val animator = Animator(bridge, scale, session, 2)
                scale.animateToZero(binding, animator)
            }
            else->{
                // These casts mirror the first constructor: callback holds the mapper, cursor the
                // text, source the controller and context the selection state.
                val mapper: IndexMapper = callback as IndexMapper
                val text: String = cursor as String
                val controller: PresetController = source as PresetController
                val selection: SelectionState = context as SelectionState
                var found: OffsetConstants? = null
                // A suggestion is looked up only for non-empty text and a non-empty offset;
                // otherwise found stays null and nothing changes.
                if (text.isNotEmpty() && !OffsetConstants.isEmpty(offset) ) {
                    val suggestion = SuggestSelectionCoroutine(offset, selection, text)
                    // Runs the lookup on the selection state's own context and casts its result; a
                    // null result leaves found null, so nothing is applied.
                    found = withContext(selection.context, SelectionTask(selection, suggestion, null, 7)) as OffsetConstants?
                }
                if (found != null) {
                    // Start is in the high 32 bits and end in the low 32, e.g. 0x0000000300000007
                    // gives 3 and 7.
                    val packed: Long = found.packed
                    // Maps both ends of the found range through the index mapper.
                    val range = jb1.f(
                        mapper.forward((packed shr 32).toInt()),
                        mapper.forward((packed and 0xFFFFFFFFL).toInt())
                    )
                    // The lookup suspends, so the controller is checked again: the range must be
                    // new, and the text and mapper must still be the ones this call started with.
                    if (!OffsetConstants.matches(range, handle as OffsetConstants ) &&
                        controller.current().content.text == text &&
                        mapper === controller.mapper
                        ) {

                        // Builds the new value from the controller's current content with the
                        // mapped range and hands it to the change callback.
                        controller.onChange.accept(PresetController.withRange(controller.current().content, range))
                        // Stores the applied range on the controller after the change is sent, in
                        // a new OffsetConstants wrapper.
                        controller.lastRange = OffsetConstants(range)
                    }
                }
            }
        }


    }
}
