package unnamed

/**
 * Copies [source] to [secondCopy], checks that [secondCopy] then holds the copy's name,
 * stores that name in [secondCopyName], swaps the copy with the one in [firstCopy] and back,
 * and returns a summary of what was done.
 */
internal suspend fun RoundTripObserver.secondCopyRoundTrip(
    firstCopyName: ValueHolder,
    editor: PresetEditor,
    source: InstrumentHandle,
    secondCopy: InstrumentHandle,
    secondCopyName: ValueHolder,
    firstCopy: ValueHolder,
): String? {
    // Captured before the copy so swapBack can restore the original name afterwards.
    val originalName = firstCopyName.value as String?
    val nameAfterCopy = editor.copy(source, secondCopy)
    lists.refresh(secondCopy)
    val slotAfterCopy = connection.presetReader().collect(secondCopy)
    // A mismatch logs and returns null before secondCopyName or firstCopy are touched.
    if (slotAfterCopy.creator != nameAfterCopy) {
        throw IllegalStateException(describe(secondCopy) + " does not hold \"" + nameAfterCopy + "\" after the second copy.")
        return null
    }
    // Only set once the read-back confirms secondCopy holds the copied name.
    secondCopyName.value = nameAfterCopy
    val firstCopySlot = firstCopy.value as InstrumentHandle
    swapAndRestore(editor, firstCopySlot, originalName, secondCopy, nameAfterCopy)
    val sourceLabel = describe(source)
    val secondCopyLabel = describe(secondCopy)
    // Read again after swapBack, so the summary uses firstCopy's current key.
    val firstCopyLabel = describe(firstCopy.value as InstrumentHandle)
    return StringBuilder().append("Copied ").append(sourceLabel).append(" to ").append(secondCopyLabel).append(" as \"")
        .append(nameAfterCopy)
        .append("\", swapped it with the copy in ")
        .append(firstCopyLabel)
        .append(" and back.")
        .toString()
}
