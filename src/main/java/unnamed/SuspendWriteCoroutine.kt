package unnamed

/** Builds the block that writes both entries, one after the other, through the same target. */
fun writeBothEntries(
    dataHolder: MotifXsEditor,
    key: InstrumentHandle,
    data: ByteArray,
    key2: InstrumentHandle,
    data2: ByteArray,
): suspend (PendingWrites) -> Unit = { target ->
    dataHolder.write(key, data, target)
    dataHolder.write(key2, data2, target)
}
