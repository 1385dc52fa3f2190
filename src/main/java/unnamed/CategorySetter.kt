package unnamed

/**
 * Sets the category of the preset at [info] to [category] and checks that it reads back.
 */
internal suspend fun PresetDevice.CategorySetter(
    info: DataKey,
    category: Int,
) {
    val presets = store
    val entry = presets.find(info.bank, info.index)
    if (entry == null) {
        // For example, bank 1, index 9 and 8 columns give "B:2:2".
        val columns = presets.grid.columns
        DataKey(info.bank, info.index)
        throw SlotErrors.missing(
            "${(info.bank + 65).toChar()}:${info.index / columns + 1}:${info.index % columns + 1}",
            null,
        )
    }
    val current = entry.category
    // Skips the write and the read-back when the category already matches.
    if (current != null && current == category) {
        return
    }
    presets.setCategory(info.bank, info.index, category)
    val setCategory = readCategory(info)
    // A missing read-back counts as a failure, like a different value.
    if (setCategory == null || setCategory != category) {
        val columns = presets.grid.columns
        DataKey(info.bank, info.index)
        val bankPresetNumberString =
            "${(info.bank + 65).toChar()}:${info.index / columns + 1}:${info.index % columns + 1}"
        throw EmptySlotException(
            "set the category of $bankPresetNumberString to $category but it reads back as " +
                (setCategory ?: "nothing"),
            null as Throwable?
        )
    }
}

/**
 * Encodes [value] as two 7-bit parts after the codec's header and sends it through the
 * client's transport together with [description].
 */
internal suspend fun DeviceClient.SendValue(
    value: Int,
    description: String
): Any? {
    prepare()
    MessageCodec.validate(value)
    // For example, 300 is sent as 2 (300 shr 7) and 44 (300 and 0x7f).
    val message = MessageCodec.encode(intArrayOf(*MessageCodec.header, value shr 7, value and 0x7f))
    return transport.send(
        message,
        description,
        DeviceClient.timeout,
        0,
        ReplyMatcher(22),
        ReplyParser(value, 10)
    )
}
