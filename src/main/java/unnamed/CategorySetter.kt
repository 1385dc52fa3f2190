package unnamed

/**
 * Sets the category of the preset at [info] to [category] and checks that it reads back.
 */
internal suspend fun CategoryStore.CategorySetter(
    info: InstrumentHandle,
    category: Int,
) {
    val presets = repository
    val entry = presets.readCell(info.bank, info.slot)
    if (entry == null) {
        // For example, bank 1, index 9 and 8 columns give "B:2:2".
        val columns = presets.model.slotsPerGroup
        InstrumentHandle(info.bank, info.slot)
        throw EmptySlotException(
            "${(info.bank + 65).toChar()}:${info.slot / columns + 1}:${info.slot % columns + 1}",
            null,
        )
    }
    val current = entry.categoryId
    // Skips the write and the read-back when the category already matches.
    if (current != null && current == category) {
        return
    }
    presets.setCategory(info.bank, info.slot, category)
    val setCategory = fetchValue(info)
    // A missing read-back counts as a failure, like a different value.
    if (setCategory == null || setCategory != category) {
        val columns = presets.model.slotsPerGroup
        InstrumentHandle(info.bank, info.slot)
        val bankPresetNumberString =
            "${(info.bank + 65).toChar()}:${info.slot / columns + 1}:${info.slot % columns + 1}"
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
