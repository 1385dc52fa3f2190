/*
 * Round-trip checks against a connected instrument. The rename, move and copy checks change a slot
 * through a PresetEditor, refresh the slot lists, read the preset back and compare its creator
 * with the expected name. A mismatch throws IllegalStateException naming the slot via
 * session.describe, and success returns a readable summary. Rename and move wait 500 ms, undo
 * their change and verify the original is back. The two swap functions only move items through a
 * ComposedEditor, without reading anything back.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Moves the preset in source over to target through the controller's checks and returns its display name.
suspend fun roundTripSwap(controller: ComposedEditor, source: InstrumentHandle, target: InstrumentHandle): String {
    val sourceItem = controller.loadPreset(source)
    // verifyEmpty runs before anything is written to target.
    controller.verifyEmpty(target)
    val adjusted = controller.adjust(source, sourceItem)
    controller.writeSlot(target, adjusted)
    // The name comes from the item as loaded, not from the adjusted copy written to target.
    return controller.displayName(sourceItem)
}
suspend fun roundTripSwapSlots(
    controller: ComposedEditor,
    source: InstrumentHandle,
    target: InstrumentHandle
) {
    // Both slots are read before either is written, so the second write does not pick up the first
    // one's result.
    val sourceItem = controller.readSlot(source)
    val targetItem = controller.readSlot(target)
    // Only two empty items skip the swap; a single empty slot is still exchanged.
    if (controller.isEmptyItem(sourceItem) && controller.isEmptyItem(targetItem)) {
        return
    }
    // Each item is adjusted against the slot it comes from.
    val movedSource = controller.adjust(source, sourceItem)
    val movedTarget = controller.adjust(target, targetItem)
    // Both writes run on the IO dispatcher, target first, then source.
    withContext(Dispatchers.IO) {
        controller.writeSlot(target, movedSource)
        controller.writeSlot(source, movedTarget)
    }
}
// Renames the preset in source to a temporary name, checks it, then restores the original name.
suspend fun renameRoundTrip(
    session: RoundTripObserver, source: InstrumentHandle,
    writer: PresetEditor, realData: String
): String? {
    val list = session.lists
    val device = session.connection
    // The creator field serves as the preset's name in these checks, and null is treated as an
    // empty slot.
    val originalName = device.presetReader().collect(source).creator
    if (originalName == null) {
        throw IllegalStateException(session.describe(source) + " holds no preset to rename.")
        return null
    }
    val newName = session.nameFor(writer)
    writer.rename(source, newName)
    list.refresh(source)
    if (device.presetReader().collect(source).creator != newName) {
        throw IllegalStateException(session.describe(source) + " does not read back as \"" + newName + "\".")
        return null
    }
    // The temporary name is confirmed first, then a 500 ms pause comes before the original is
    // restored.
    delay(500)
    writer.rename(source, originalName)
    list.refresh(source)
    // Only a confirmed restore returns a message; a failed one throws and asks for manual repair.
    if (device.presetReader().collect(source).creator == originalName) {
        return (("Renamed " + session.describe(source) + " - real data (" + realData + ") - and back to \"") + originalName + "\".")
    }
    throw IllegalStateException(session.describe(source) + " was NOT renamed back to \"" + originalName + "\" - fix this by hand.")
    return null
}
// Moves the preset from source to target, checks it arrived, then moves it back.
suspend fun moveRoundTrip(
    session: RoundTripObserver,
    writer: PresetEditor,
    source: InstrumentHandle,
    target: InstrumentHandle,
    realData: String
): String? {
    val list = session.lists
    val device = session.connection
    // Unlike renameRoundTrip, a null creator is not rejected here; it must then read back as null
    // in target.
    val originalName = device.presetReader().collect(source).creator
    writer.swap(source, target)
    list.refresh(source, target)
    if (device.presetReader().collect(target).creator != originalName) {
        throw IllegalStateException(session.describe(target) + " does not hold \"" + originalName + "\" after the move.")
        return null
    }
    delay(500)
    // Swapping with the arguments reversed returns the preset to its original slot.
    writer.swap(target, source)
    list.refresh(source, target)
    if (device.presetReader().collect(source).creator == originalName) {
        val sourceLabel = session.describe(source)
        val targetLabel = session.describe(target)
        return (("Moved " + sourceLabel + " - real data (" + realData + ") - to ") + targetLabel + " and back.")
    }
    throw IllegalStateException("\"" + originalName + "\" was NOT moved back to " + session.describe(source) + " - fix this by hand.")
    return null
}
// Renames the copied preset and stores the name it reads back as in other.
suspend fun copyRoundTrip(
    session: RoundTripObserver, writer: PresetEditor,
    copy: CopyTarget, other: CopyTarget, realData: String
): String? {
    val device = session.connection
    val list = session.lists
    val newName = session.nameFor(writer)
    writer.rename(copy.value as InstrumentHandle, newName)
    list.refresh(copy.value as InstrumentHandle)
    val readBack = device.presetReader().collect(copy.value as InstrumentHandle).creator
    // other takes any non-null name that reads back, even one that differs from newName and so
    // leads to the throw below.
    if (readBack != null) {
        other.value = readBack
    }
    if (readBack == newName) {
        return (("Renamed the copy in " + session.describe(copy.value as InstrumentHandle) + " from \"" + realData + "\" to \"") + newName + "\".")
    }
    throw IllegalStateException(session.describe(copy.value as InstrumentHandle) + " still does not read back as \"" + newName + "\".")
    return null
}
// Loads first (if given) and then target, checking after each load that the instrument shows it.
suspend fun loadRoundTrip(
    first: InstrumentHandle?,
    session: RoundTripObserver,
    loader: InstrumentConnection,
    target: InstrumentHandle
): String? {
    val display = session.display
    val device = session.connection
    if (first != null) {
        // The preset is read before loading so its expected label is known.
        val firstPreset = device.presetReader().collect(first)
        loader.loadPreset(first)
        val firstName = firstPreset.creator
        var firstLabel = firstPreset.name
        if (firstName != null) {
            // Example: creator Bass with name A01 gives the label "Bass" in A01; a null creator
            // leaves just A01.
            firstLabel = "\"" + firstName + "\" in " + firstLabel
        }
        // Seeing the first preset proves the display changed, so a stale display cannot satisfy
        // the target check.
        if (!display.shows(firstLabel)) {
            throw IllegalStateException("The instrument did not show " + firstLabel + " after it was told to load it (checked first, to rule out the next preset already being on the display).")
            return null
        }
    }
    val targetPreset = device.presetReader().collect(target)
    loader.loadPreset(target)
    val targetName = targetPreset.creator
    var targetLabel = targetPreset.name
    if (targetName != null) {
        targetLabel = "\"" + targetName + "\" in " + targetLabel
    }
    // The success message uses the bare preset name rather than the quoted label.
    return if (display.shows(targetLabel)) loader.loadedMessage(targetPreset.name) + " Confirmed on the instrument." else {
        throw IllegalStateException("The instrument did not show " + targetLabel + " after it was told to load it.")
        null
    }
}
