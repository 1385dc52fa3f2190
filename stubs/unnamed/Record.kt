package unnamed

/** Stands for an unidentified Compose runtime record that EntryLookup finds (token). */
class Record(@JvmField val token: Token?)
