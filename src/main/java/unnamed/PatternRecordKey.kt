package unnamed

/** A record without a content id, known by its [tag] bytes, [name] and payload [size]. */
data class PatternRecordKey(val tag: List<Byte>, val name: String, val size: Int) : RecordKey
