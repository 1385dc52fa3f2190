/*
 * Both variants share the two CopyTarget boxes. Variant 1 reads the target handle from sourceRef
 * and writes the copy's name into copyRef. Variant 0 reads a name from sourceRef and a handle from
 * copyRef. Each variant returns a one-line report, and a failed check throws
 * IllegalStateException.
 */
package unnamed

// Two steps of the copy check: swapping a copy with real data through the one free slot and
// back, and copying a slot while making sure the copy leaves its source alone.
internal class CopyCheckStep private constructor(
    private val variant: Int,
    private val sourceRef: CopyTarget,
    private val context: RoundTripObserver,
    private val preset: InstrumentHandle,
    private val editor: PresetEditor,
    private val copyRef: CopyTarget,
) : suspend () -> String {
    /**
     * Variant 0, the swap: sourceRef must hold a String name and copyRef an InstrumentHandle, or
     * the casts below throw.
     */
    constructor(
        sourceRef: CopyTarget,
        context: RoundTripObserver,
        preset: InstrumentHandle,
        editor: PresetEditor,
        copyRef: CopyTarget,
    ) : this(0, sourceRef, context, preset, editor, copyRef)

    /**
     * Variant 1, the copy: copies preset into the handle held by sourceRef and leaves the
     * instrument's name for it in copyRef.
     */
    constructor(
        editor: PresetEditor,
        preset: InstrumentHandle,
        sourceRef: CopyTarget,
        copyRef: CopyTarget,
        context: RoundTripObserver,
    ) : this(1, sourceRef, context, preset, editor, copyRef)

    /**
     * variant is set only by the two secondary constructors, so it is 0 or 1, and the else branch
     * is the copy.
     */
    override suspend fun invoke(): String = when (variant) {
        0 -> {
            val name = sourceRef.value as String
            val connection = context.connection
            // The real slot's name is read before the swap and passed along with it.
            val presetName = connection.presetReader().collect(preset).creator
            // The exchange itself happens in context.swapAndRestore; this step only gathers the
            // name, the copy's handle and the real slot's creator to pass along.
            context.swapAndRestore(editor, copyRef.value as InstrumentHandle, name, preset, presetName)
            "Swapped the copy in ${context.describe(copyRef.value as InstrumentHandle)} with " +
                "${context.describe(preset)} - real data (only one free slot) - and back."
        }
        else -> {
            val connection = context.connection
            // editor.copy returns the name the instrument gave the copy. The value stored in
            // copyRef and the check below both use it.
            val name = editor.copy(preset, sourceRef.value as InstrumentHandle)
            // Stored before the checks, so the name stays recorded even when one of them throws.
            copyRef.value = name
            context.lists.refresh(sourceRef.value as InstrumentHandle)
            val info = connection.presetReader().collect(sourceRef.value as InstrumentHandle)
            // The target must now report that name as its creator: a copy named "Lead 2" whose
            // target still reports "Lead" throws here.
            if (info.creator != name) {
                throw IllegalStateException(
                    context.describe(sourceRef.value as InstrumentHandle) +
                        " does not hold \"" +
                        name +
                        "\" after the copy."
                )
            }
            // A copy must leave preset still holding a name; an empty source fails the step.
            if (connection.presetReader().collect(preset).creator == null) {
                throw IllegalStateException(
                    context.describe(preset) +
                        " was emptied by a copy, which must leave its source alone."
                )
            }
            "Copied " +
                "${context.describe(preset)} to " +
                "${context.describe(sourceRef.value as InstrumentHandle)}; the instrument named it " +
                "\"${name}\"."
        }
    }
}
