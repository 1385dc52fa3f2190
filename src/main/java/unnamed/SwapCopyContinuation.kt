package unnamed

// Two steps of the copy check: swapping a copy with real data through the one free slot and
// back, and copying a slot while making sure the copy leaves its source alone.
internal class SwapCopyContinuation private constructor(
    private val variant: Int,
    private val sourceRef: CopyTarget,
    private val context: RoundTripObserver,
    private val category: InstrumentHandle,
    private val nameReader: PresetEditor,
    private val copyRef: CopyTarget,
) : suspend () -> String {
    /**
     * Variant 0, the swap: sourceRef must hold a String name and copyRef an InstrumentHandle, or
     * the casts below throw.
     */
    constructor(
        sourceRef: CopyTarget,
        context: RoundTripObserver,
        category: InstrumentHandle,
        nameReader: PresetEditor,
        copyRef: CopyTarget,
    ) : this(0, sourceRef, context, category, nameReader, copyRef)

    /**
     * Variant 1, the copy: copies category into the handle held by sourceRef and leaves the
     * instrument's name for it in copyRef.
     */
    constructor(
        nameReader: PresetEditor,
        category: InstrumentHandle,
        sourceRef: CopyTarget,
        copyRef: CopyTarget,
        context: RoundTripObserver,
    ) : this(1, sourceRef, context, category, nameReader, copyRef)

    override suspend fun invoke(): String = when (variant) {
        0 -> {
            val name = sourceRef.value as String
            val connection = context.connection
            // The real slot's name is read before the swap and passed along with it.
            val categoryName = connection.presetReader().collect(category).creator
            context.swapAndRestore(nameReader, copyRef.value as InstrumentHandle, name, category, categoryName)
            "Swapped the copy in ${context.describe(copyRef.value as InstrumentHandle)} with " +
                "${context.describe(category)} - real data (only one free slot) - and back."
        }
        else -> {
            val connection = context.connection
            val name = nameReader.copy(category, sourceRef.value as InstrumentHandle)
            // Stored before the checks, so the name stays recorded even when one of them throws.
            copyRef.value = name
            context.lists.refresh(sourceRef.value as InstrumentHandle)
            val info = connection.presetReader().collect(sourceRef.value as InstrumentHandle)
            if (info.creator != name) {
                throw IllegalStateException(
                    context.describe(sourceRef.value as InstrumentHandle) +
                        " does not hold \"" +
                        name +
                        "\" after the copy."
                )
            }
            // A copy must leave category still holding a name; an empty source fails the step.
            if (connection.presetReader().collect(category).creator == null) {
                throw IllegalStateException(
                    context.describe(category) +
                        " was emptied by a copy, which must leave its source alone."
                )
            }
            "Copied " +
                "${context.describe(category)} to " +
                "${context.describe(sourceRef.value as InstrumentHandle)}; the instrument named it " +
                "\"${name}\"."
        }
    }
}
