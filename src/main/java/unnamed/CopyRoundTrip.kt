package unnamed

/**
 * Copies [sourceFile] to [bigFile], checks that [bigFile] then holds the copy's name,
 * stores that name in [smallSlot], swaps the copy with the one in [bigSlot] and back,
 * and returns a summary of what was done.
 */
internal suspend fun RoundTripObserver.CopyRoundTrip(
    baseName: ValueHolder,
    api: PresetEditor,
    sourceFile: InstrumentHandle,
    bigFile: InstrumentHandle,
    smallSlot: ValueHolder,
    bigSlot: ValueHolder,
): String? {
    // Captured before the copy so swapBack can restore the original name afterwards.
    val originalName = baseName.value as String?
    val nameAfterCopy = api.copy(sourceFile, bigFile)
    lists.refresh(bigFile)
    val slotAfterCopy = connection.presetReader().collect(bigFile)
    // A mismatch logs and returns null before smallSlot or bigSlot are touched.
    if (slotAfterCopy.creator != nameAfterCopy) {
        throw IllegalStateException(describe(bigFile) + " does not hold \"" + nameAfterCopy + "\" after the second copy.")
        return null
    }
    // Only set once the read-back confirms bigFile holds the copied name.
    smallSlot.value = nameAfterCopy
    val smallSlot2 = bigSlot.value as InstrumentHandle
    swapAndRestore(api, smallSlot2, originalName, bigFile, nameAfterCopy)
    val sourceLabel = describe(sourceFile)
    val backupLabel = describe(bigFile)
    // Read again after swapBack, so the summary uses bigSlot's current key.
    val bigBackupLabel = describe(bigSlot.value as InstrumentHandle)
    return StringBuilder().append("Copied ").append(sourceLabel).append(" to ").append(backupLabel).append(" as \"")
        .append(nameAfterCopy)
        .append("\", swapped it with the copy in ")
        .append(bigBackupLabel)
        .append(" and back.")
        .toString()
}
