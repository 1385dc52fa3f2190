package unnamed

/**
 * Sets the category of the preset at [key] to [category] and checks that it reads back.
 */
internal suspend fun NordCategoryEditor.writeCategory(
    key: InstrumentHandle,
    category: Int,
) {
    val entry = device.readCell(key.bank, key.slot)
    if (entry == null) {
        // For example, bank 1, index 9 and 8 columns give "B:2:2".
        val columns = device.model.slotsPerGroup
        throw EmptySlotException(
            "${(key.bank + 65).toChar()}:${key.slot / columns + 1}:${key.slot % columns + 1}",
            null,
        )
    }
    val current = entry.categoryId
    // Skips the write and the read-back when the category already matches.
    if (current != null && current == category) {
        return
    }
    device.setCategory(key.bank, key.slot, category)
    val readBack = readCategoryId(key)
    // A missing read-back counts as a failure, like a different value.
    if (readBack == null || readBack != category) {
        val columns = device.model.slotsPerGroup
        val label =
            "${(key.bank + 65).toChar()}:${key.slot / columns + 1}:${key.slot % columns + 1}"
        throw EmptySlotException(
            "set the category of $label to $category but it reads back as " +
                (readBack ?: "nothing"),
            null as Throwable?
        )
    }
}

/**
 * Encodes [value] as two 7-bit parts after the codec's header and sends it through the
 * client's transport together with [description].
 */
internal suspend fun DeviceClient.sendValue(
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
