package unnamed

// Moves the preset in source over to target through the controller's checks and returns its display name.
suspend fun roundTripSwap(controller: PresetController2, source: DataKey, target: DataKey): String {
    // The item read here feeds both the adjust step and the returned name, so the name is the
    // source's as it was before the move.
    val sourceItem = controller.rejectEmpty(source)
    controller.verifyFilled(target)
    val adjusted = controller.adjust(source, sourceItem)
    controller.apply(target, adjusted)
    return controller.displayName(sourceItem)
}
suspend fun roundTripSwapSlots(
    controller: PresetController2,
    source: DataKey,
    target: DataKey
) {
    val sourceItem = controller.readSlot(source)
    val targetItem = controller.readSlot(target)
    // Nothing is written only when both slots are empty; with one empty slot the swap still runs
    // and moves the empty item across.
    if (controller.isEmptyItem(sourceItem) && controller.isEmptyItem(targetItem)) {
        return
    }
    // Both slots are read and adjusted before either write, so the second write does not see the
    // first.
    val movedSource = controller.adjust(source, sourceItem)
    val movedTarget = controller.adjust(target, targetItem)
    // Target receives the source item first, then source receives the target item.
    AsyncRunner.runIn(WorkContexts.worker) {
        controller.apply(target, movedSource)
        controller.apply(source, movedTarget)
    }
}
// Renames the preset in source to a temporary name, checks it, then restores the original name.
suspend fun renameRoundTrip(
    session: DeviceSession, source: DataKey,
    writer: NameWriter, realData: String
): String? {
    val list = session.cache
    val device = session.device
    val originalName = device.reader().read(source).name
    // A slot whose name reads as null is treated as holding no preset, and nothing is renamed.
    if (originalName == null) {
        ErrorReporter.fail(session.describe(source), " holds no preset to rename.")
        return null
    }
    val newName = session.nameFor(writer)
    writer.rename(source, newName)
    // Every write is followed by a refresh of the touched keys before the read-back check.
    list.refresh(KeyLists.of(source))
    if (device.reader().read(source).name != newName) {
        ErrorReporter.failDetailed(session.describe(source), " does not read back as \"", newName, "\".")
        return null
    }
    // Half a second passes between the two renames.
    Pause.forMillis(500)
    writer.rename(source, originalName)
    list.refresh(KeyLists.of(source))
    if (device.reader().read(source).name == originalName) {
        return Messages.finish(
            Messages.start("Renamed ", session.describe(source), " - real data (", realData, ") - and back to \""),
            originalName, "\"."
        )
    }
    // Source no longer reads as originalName here, so the temporary rename may still be in place.
    ErrorReporter.failDetailed(session.describe(source), " was NOT renamed back to \"", originalName, "\" - fix this by hand.")
    return null
}
// Moves the preset from source to target, checks it arrived, then moves it back.
suspend fun moveRoundTrip(
    session: DeviceSession,
    writer: NameWriter,
    source: DataKey,
    target: DataKey,
    realData: String
): String? {
    val list = session.cache
    val device = session.device
    // originalName may be null; the check after the move then expects target to read back with no
    // name.
    val originalName = device.reader().read(source).name
    writer.swap(source, target)
    // Both keys are refreshed because the swap changes both slots.
    list.refresh(KeyLists.ofAll(arrayOf<DataKey?>(source, target)))
    if (device.reader().read(target).name != originalName) {
        ErrorReporter.failDetailed(session.describe(target), " does not hold \"", originalName, "\" after the move.")
        return null
    }
    Pause.forMillis(500)
    // Reversed arguments put the preset back into source.
    writer.swap(target, source)
    list.refresh(KeyLists.ofAll(arrayOf<DataKey?>(source, target)))
    if (device.reader().read(source).name == originalName) {
        val sourceLabel = session.describe(source)
        val targetLabel = session.describe(target)
        return Messages.finish(
            Messages.start("Moved ", sourceLabel, " - real data (", realData, ") - to "),
            targetLabel, " and back."
        )
    }
    CoroutineLog.fail(
        Texts.join(
            "\"",
            originalName,
            "\" was NOT moved back to ",
            session.describe(source),
            " - fix this by hand."
        )
    )
    return null
}
// Renames the copied preset and stores the name it reads back as in other.
suspend fun copyRoundTrip(
    session: DeviceSession, writer: NameWriter,
    copy: CopyTarget, other: CopyTarget, realData: String
): String? {
    val device = session.device
    val list = session.cache
    val newName = session.nameFor(writer)
    writer.rename(copy.key, newName)
    list.refresh(KeyLists.of(copy.key))
    val readBack = device.reader().read(copy.key).name
    // other.key takes whatever name reads back, even one differing from newName; a null read
    // leaves it unchanged.
    if (readBack != null) {
        other.key = readBack
    }
    if (readBack == newName) {
        return Messages.finish(
            Messages.start("Renamed the copy in ", session.describe(copy.key), " from \"", realData, "\" to \""),
            newName, "\"."
        )
    }
    ErrorReporter.failDetailed(session.describe(copy.key), " still does not read back as \"", newName, "\".")
    return null
}
// Loads first (if given) and then target, checking after each load that the instrument shows it.
suspend fun loadRoundTrip(
    first: DataKey?,
    session: DeviceSession,
    loader: PresetLoader,
    target: DataKey
): String? {
    val display = session.display
    val device = session.device
    if (first != null) {
        val firstPreset = device.reader().read(first)
        loader.load(first)
        val firstName = firstPreset.name
        // The label is the location alone when there is no name, otherwise for example "\"Pad\" in
        // A1".
        var firstLabel = firstPreset.location
        if (firstName != null) {
            firstLabel = "\"" + firstName + "\" in " + firstLabel
        }
        // First must show before target loads, so a target already on the display cannot pass the
        // final check by accident.
        if (!display.shows(firstLabel)) {
            CoroutineLog.fail(
                Messages.join(
                    "The instrument did not show ",
                    firstLabel,
                    " after it was told to load it (checked first, to rule out the next preset already being on the display)."
                )
            )
            return null
        }
    }
    val targetPreset = device.reader().read(target)
    loader.load(target)
    val targetName = targetPreset.name
    var targetLabel = targetPreset.location
    if (targetName != null) {
        targetLabel = "\"" + targetName + "\" in " + targetLabel
    }
    return if (display.shows(targetLabel)) loader.loadedMessage(targetPreset.location) + " Confirmed on the instrument." else {
        CoroutineLog.fail(
            Messages.join(
                "The instrument did not show ",
                targetLabel,
                " after it was told to load it."
            )
        )
        null
    }
}
