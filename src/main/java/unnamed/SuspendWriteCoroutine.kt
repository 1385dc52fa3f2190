package unnamed

/** Builds the block that writes both entries, one after the other, through the same target. */
fun writeBothEntries(
    dataHolder: DataHolder,
    key: Key,
    data: ByteArray,
    key2: Key,
    data2: ByteArray,
): suspend (WriteTarget) -> Unit = { target ->
    dataHolder.write(key, data, target)
    dataHolder.write(key2, data2, target)
}
