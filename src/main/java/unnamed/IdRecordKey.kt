package unnamed

/** A record known by its content [id]. */
data class IdRecordKey(val id: Int) : RecordKey
